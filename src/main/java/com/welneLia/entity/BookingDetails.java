/*
 * Gson model for one booking: a numeric id plus vendor name, image, booking date, status and
 * details strings, each defaulting to an empty string when its key is absent. Only getters are
 * exposed, so values come solely from deserialization.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BookingDetails implements Serializable {
    /**
     * Stays 0 when the key is absent.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("vendor_name")
    private String vendorName = "";
    @SerializedName("image")
    private String image = "";
    @SerializedName("booking_date")
    private String bookingDate = "";
    @SerializedName("status")
    private String status = "";
    @SerializedName("details")
    private String details = "";

    public int getId() {
        return id;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getImage() {
        return image;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getStatus() {
        return status;
    }

    public String getDetails() {
        return details;
    }
}
