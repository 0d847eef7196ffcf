/*
 * Gson wrapper for a bookings response holding a success value and a list of BookingDetails, empty
 * when absent.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class Bookings implements Serializable {
    /**
     * success is read as a String, not a boolean, with an empty default.
     */
    @SerializedName("success")
    private String success = "";
    @SerializedName("bookings")
    private ArrayList<BookingDetails> bookingDetailsArrayList = new ArrayList<>();

    public String getSuccess() {
        return success;
    }

    public ArrayList<BookingDetails> getBookingDetailsArrayList() {
        return bookingDetailsArrayList;
    }
}
