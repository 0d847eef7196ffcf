/*
 * Gson response for cashback status: a boxed success flag, a bill_upload_live flag and a list of
 * dine-out reservations. Each reservation has a display id, status and message. Every reference
 * field starts non-null (false, an empty list or empty strings) for when its key is absent.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class CashBackDetails implements Serializable {
    /**
     * Boxed Boolean, so getSuccess can return null if the JSON sends null, and unboxing it then
     * throws.
     */
    @SerializedName("success")
    private Boolean success = false;
    @SerializedName("bill_upload_live")
    private boolean billUploadLive;
    @SerializedName("dineout_reservations")
    private ArrayList<DineoutReservation> dineoutReservations = new ArrayList<>();

    public Boolean getSuccess() {
        return success;
    }

    public boolean isBillUploadLive() {
        return billUploadLive;
    }

    public ArrayList<DineoutReservation> getDineoutReservations() {
        return dineoutReservations;
    }

    public static class DineoutReservation implements Serializable {
        @SerializedName("disp_id")
        private String dispId = "";
        @SerializedName("status")
        private String status = "";
        @SerializedName("message")
        private String message = "";

        public String getDispId() {
            return dispId;
        }

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }
}
