/*
 * Holds one record counting clicks on a section for a user, under the JSON keys user_id,
 * section_id, section_name and total_clicks. The fields are filled by Gson or through the setters.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SectionClickCounter implements Serializable {
    @SerializedName("user_id")
    private String userId = "";
    @SerializedName("section_id")
    private int sectionId;
    @SerializedName("section_name")
    private String sectionName = "";
    /**
     * No method here increments this count. It changes only through setTotalClicks or through
     * deserialization.
     */
    @SerializedName("total_clicks")
    private int totalClicks;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public int getTotalClicks() {
        return totalClicks;
    }

    public void setTotalClicks(int totalClicks) {
        this.totalClicks = totalClicks;
    }
}
