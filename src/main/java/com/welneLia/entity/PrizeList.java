/*
 * Models a prize listing read by Gson: a success flag and a list of Prizes, each with id, name,
 * description, how-to-avail and terms text, a won amount, a coupon code, an expiry, a used flag
 * and currency data. Every field starts non-null, and the only mutators are setSuccess, setPrizes,
 * setUsedPrize and setVendorId, so the rest reflect the JSON as received.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PrizeList implements Serializable {

    public static class Prizes implements Serializable {

        @SerializedName("id")
        private int id=0;
        @SerializedName("name")
        private  String name="";
        /**
         * JSON keys are matched character for character, so description is filled from
         * "discription" and expiry from "expity"; changing either string stops those fields from
         * loading.
         */
        @SerializedName("discription")
        private String description="";
        @SerializedName("howtoavail")
        private String howToAvail="";
        @SerializedName("termandcondition")
        private String termAndCondition="";
        /**
         * won_prize_cost arrives as text and stays a String defaulting to "0", so any arithmetic
         * needs an explicit parse.
         */
        @SerializedName("won_prize_cost")
        private String wonVoucher="0";

        @SerializedName("code")
        private String coupon="";

        @SerializedName("expity")
        private String expiry="";

        @SerializedName("used_prize")
        private boolean usedPrize=false;

        public String getExpiry() {
            return expiry;
        }

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }

        public String getHowToAvail() {
            return howToAvail;
        }

        public String getTermAndCondition() {
            return termAndCondition;
        }

        public String getWonVoucher() {
            return wonVoucher;
        }

        public String getCoupon() {
            return coupon;
        }

        public boolean isUsedPrize() {
            return usedPrize;
        }

        public void setUsedPrize(boolean usedPrize) {
            this.usedPrize = usedPrize;
        }

        @SerializedName("currency_unicode")
        private String currencyUnicode ="";
        @SerializedName("currency_code")
        private String currency ="";
        @SerializedName("vendor_id")
        private String vendorId = "";
        public String getCurrency() {
            return currency;
        }

        @SerializedName("amount_in_percentage")
        private String amountInPercentage = "";

        public String getVendorId() {
            return vendorId;
        }

        public void setVendorId(String vendorId) {
            this.vendorId = vendorId;
        }

        /**
         * Returns an empty string when Gson has set the field to null from an explicit JSON null;
         * the other string getters return whatever was stored.
         */
        public String getCurrencyUnicode() {
            if(currencyUnicode != null)
            return currencyUnicode;

            return "";
        }

        public String getAmountInPercentage() {
            return amountInPercentage;
        }

    }

    @SerializedName("success")
    private boolean success = false;

    /**
     * Starts empty so a response without a prize key still gives an iterable list.
     */
    @SerializedName("prize")
    private ArrayList<Prizes> prizes = new ArrayList<>();

    public ArrayList<Prizes> getPrizes() {
        return prizes;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setPrizes(ArrayList<Prizes> prizes) {
        this.prizes = prizes;
    }
}
