/*
 * Carries one integer that Gson reads from "section_id"; it stays 0 when that key is missing.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DealDetailsSection implements Serializable {
    @SerializedName("section_id")
    private int sectionId;

    public int getSectionId() {
        return sectionId;
    }
}
