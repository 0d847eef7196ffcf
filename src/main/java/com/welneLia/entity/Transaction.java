/*
 * Gson maps a reply with a string "success" and a "transactions" array into this class. Each array
 * element becomes a nested Transactions row holding an id, a vendor name, a description, an
 * amount, a status and a creation time.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class Transaction implements Serializable {
    /**
     * A String here, unlike the boolean success flags in the sibling replies, so callers compare
     * text rather than test a flag.
     */
    @SerializedName("success")
    private String success = "";
    /**
     * The JSON key "transactions" maps to the field and getter named zones. The list starts empty,
     * so a missing key yields no rows.
     */
    @SerializedName("transactions")
    private ArrayList<Transactions> zones = new ArrayList<>();

    public String getSuccess() {
        return success;
    }

    public ArrayList<Transactions> getZones() {
        return zones;
    }

    public static class Transactions implements Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("vendor_name")
        private String vendorName = "";
        @SerializedName("description")
        private String description = "";
        /**
         * The amount stays a string, so no numeric parsing or rounding happens in this class.
         */
        @SerializedName("amount")
        private String amount = "";
        @SerializedName("status")
        private String status = "";
        @SerializedName("created_at")
        private String createdAt = "";

        public int getId() {
            return id;
        }

        public String getVendorName() {
            return vendorName;
        }

        public String getDescription() {
            return description;
        }

        public String getAmount() {
            return amount;
        }

        public String getStatus() {
            return status;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }
}
