/*
 * Maps a cancellation reply: an "error_msg" string and an "output_params" object holding a "data"
 * object with a message. The classes nest DineoutBookingCancelDetail, then OutputList, then Data.
 */
package com.welneLia.entity.dineoutUtils;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DineoutBookingCancelDetail implements Serializable {
    @SerializedName("error_msg")
    private String errorMsg = "";
    /**
     * Starts as a fresh OutputList, so getOutputList() is non-null when "output_params" is
     * missing.
     */
    @SerializedName("output_params")
    private OutputList outputList = new OutputList();

    public String getErrorMsg() {
        return errorMsg;
    }

    public OutputList getOutputList() {
        return outputList;
    }

    public static class OutputList implements Serializable {
        /**
         * No initializer, so getData() returns null when "data" is missing, even though the outer
         * OutputList exists.
         */
        @SerializedName("data")
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data implements Serializable {
        @SerializedName("message")
        private String message = "";

        public String getMessage() {
            return message;
        }
    }
}
