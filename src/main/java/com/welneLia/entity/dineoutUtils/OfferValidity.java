/*
 * Holds one validity window for an offer: a day, a start time and an end time. All three are kept
 * as unparsed strings that default to empty.
 */
package com.welneLia.entity.dineoutUtils;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class OfferValidity implements Serializable {
    @SerializedName("day")
    private String day = "";
    @SerializedName("start_time")
    private String startTime = "";
    @SerializedName("end_time")
    private String endTime = "";

    public String getDay() {
        return day;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
