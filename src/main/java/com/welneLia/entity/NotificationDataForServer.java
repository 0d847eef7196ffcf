/*
 * Carries a user id, a maximum and a minimum distance, an integer success code and a deal-list
 * string. Each is mapped to a JSON key and settable, so the object can be filled in code and
 * serialized.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class NotificationDataForServer implements Serializable {
    @SerializedName("user_id")
    private int userId;
    /**
     * Both doubles default to 0.0; nothing here checks that min_distance is not above
     * max_distance.
     */
    @SerializedName("max_distance")
    private double maxDist;
    @SerializedName("min_distance")
    private double minDist;
    /**
     * Here success is an int, unlike the boolean or string success fields in the other response
     * classes.
     */
    @SerializedName("success")
    private int success;
    @SerializedName("deallist")
    private String dealList = "";

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public double getMaxDist() {
        return maxDist;
    }

    public void setMaxDist(double maxDist) {
        this.maxDist = maxDist;
    }

    public double getMinDist() {
        return minDist;
    }

    public void setMinDist(double minDist) {
        this.minDist = minDist;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public String getDealList() {
        return dealList;
    }

    public void setDealList(String dealList) {
        this.dealList = dealList;
    }
}
