/*
 * Carries one tracking record: user and vendor ids, an event code, a rating, a comment, a
 * distance, a timestamp string and a success code. The fields are filled by Gson or through the
 * setters. Nothing in the class validates or combines the values; each setter stores its argument
 * as given.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TrackingData implements Serializable {
    @SerializedName("user_id")
    private int userId;
    @SerializedName("vendor_id")
    private int vendorId;
    @SerializedName("browser")
    private String browser = "";
    @SerializedName("event")
    private int event;
    @SerializedName("details")
    private String details = "";
    /**
     * Kept as a raw string, so no date parsing or time-zone handling happens here.
     */
    @SerializedName("created_at")
    private String created_at = "";
    /**
     * No range check is made: setRating stores any int, and a missing key reads as 0.
     */
    @SerializedName("rating")
    private int rating;
    @SerializedName("comment")
    private String comment = "";
    /**
     * A primitive double, so a missing key reads as 0.0 and cannot be told apart from a real zero
     * distance.
     */
    @SerializedName("location_distance")
    private double location_distance;
    /**
     * An int rather than a boolean, so Gson expects a JSON number here. A JSON true or false under
     * this key makes parsing fail.
     */
    @SerializedName("success")
    private int success;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getVendorId() {
        return vendorId;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public String getBrowser() {
        return browser;
    }

    public void setBrowser(String browser) {
        this.browser = browser;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public double getLocation_distance() {
        return location_distance;
    }

    public void setLocation_distance(double location_distance) {
        this.location_distance = location_distance;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}
