/*
 * Holds one reservation row read by Gson: vendor, date, time, offer, code and status are kept as
 * plain strings, with no date or time parsing, alongside a numeric quantity.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ReservationListItem implements Serializable {
    @SerializedName("vendor")
    private String vendor = "";
    @SerializedName("date")
    private String date = "";
    @SerializedName("time")
    private String time = "";
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("offer")
    private String offer = "";
    @SerializedName("code")
    private String code = "";
    @SerializedName("status")
    private String status = "";

    public String getVendor() {
        return vendor;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getOffer() {
        return offer;
    }

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }
}
