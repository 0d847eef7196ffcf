/*
 * Gson maps a reply with a "success" flag and a "reservation" array into this class; each array
 * element becomes a ReservationListItem.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class ReservationList implements Serializable {
    @SerializedName("success")
    private Boolean success = false;
    @SerializedName("reservation")
    private ArrayList<ReservationListItem> reservation = new ArrayList<>();

    public Boolean getSuccess() {
        return success;
    }

    public ArrayList<ReservationListItem> getReservation() {
        return reservation;
    }
}
