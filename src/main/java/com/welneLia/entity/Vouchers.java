/*
 * Models a voucher response as Gson decodes it: a status message, a success text, a single promo
 * object under "promocode" and a list under "promo_code". Each VoucherPromoCode describes one
 * issued code with its pin, vendor, validity dates, redemption state, price, currency and how-to
 * text and images. Several getters have names that differ from their fields: callers read expiry
 * through getFinalExpiry and make_time through dateStart.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Vouchers implements Serializable {

    @SerializedName("statusMessage")
    private String statusMessage = "";
    @SerializedName("success")
    private String success = "";
    /**
     * Has no initializer, so it stays null when "promocode" is absent; only the list below starts
     * empty.
     */
    @SerializedName("promocode")
    private VoucherPromoCode flipkartPromoCode;

    /**
     * Its key differs from the one above only by the underscore. getVoucherPromoCodes returns this
     * list by reference, and setVoucherPromoCodes replaces it, which can store null.
     */
    @SerializedName("promo_code")
    private ArrayList<VoucherPromoCode> voucherPromoCodes = new ArrayList<>();

    public String getSuccess() {
        return success;
    }

    public ArrayList<VoucherPromoCode> getVoucherPromoCodes() {
        return voucherPromoCodes;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String msg) {
        statusMessage = msg;
    }

    public VoucherPromoCode getFlipkartPromoCode() {
        return flipkartPromoCode;
    }

    public void setFlipkartPromoCode(VoucherPromoCode promoCode) {
        flipkartPromoCode = promoCode;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setVoucherPromoCodes(ArrayList<VoucherPromoCode> voucherPromoCodes) {
        this.voucherPromoCodes = voucherPromoCodes;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to its enclosing Vouchers, and
     * Java serialization writes that Vouchers too. Fields with initializers keep their defaults
     * only when Gson finds no matching key. Fields declared later without an initializer, such as
     * balance, product_price and howToAvail, stay null when their keys are absent.
     */
    public class VoucherPromoCode implements Serializable {

        @SerializedName("vendor_name")
        private String vendorName = "";
        @SerializedName("code")
        private String code = "";
        @SerializedName("pin")
        private String pin = "";
        /**
         * The id of this code; promo_code_id below is a separate value, read through getpromoId.
         */
        @SerializedName("id")
        private int id = 0;
        @SerializedName("make_time")
        private String dateStart = "";
        @SerializedName("expiry")
        private String expiry = "";
        @SerializedName("redeem_expiry")
        private String redeemExpiry = "";
        @SerializedName("order_id")
        private String orderId = "";
        @SerializedName("status")
        private String status = "";
        /**
         * The vendor id is text, defaulting to "0", not an int.
         */
        @SerializedName("vendor_id")
        private String vendorId = "0";
        @SerializedName("coupon_type")
        private String couponType = "Card";
        @SerializedName("is_force_expiry")
        private boolean isForceExpiry = false;
        @SerializedName("has_festive")
        private boolean hasFestive = false;
        @SerializedName("voucher_url")
        private String voucherUrl = "";
        @SerializedName("offer_title")
        private String offerTitle = "";
        @SerializedName("currency_unicode")
        private String currencyUnicode = "";
        @SerializedName("currency_code")
        private String currency = "";
        @SerializedName("is_redeemed")
        private boolean isRedeemed = false;

        public String getOrderId() {
            return orderId;
        }

        public String getCode() {
            return code;
        }

        public int getId() {
            return id;
        }

        public String getVendorId() {
            return vendorId;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Reads the "make_time" value; this getter has no get prefix, unlike the others.
         */
        public String dateStart() {
            return dateStart;
        }

        /**
         * Returns the "expiry" key. setFinalExpiry writes the same field, while redeemExpiry is a
         * separate value.
         */
        public String getFinalExpiry() {
            return expiry;
        }

        public String getRedeemExpiry() {
            return redeemExpiry;
        }

        public String getCouponType() {
            return couponType;
        }

        public String getOfferTitle() {
            return offerTitle;
        }

        public boolean isForceExpiry() {
            return isForceExpiry;
        }

        public boolean isHasFestive() {
            return hasFestive;
        }

        public void setCode(String promoCode) {
            this.code = promoCode;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrderId(String orderid) {
            this.orderId = orderid;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setVendorId(String vendorId) {
            this.vendorId = vendorId;
        }

        public void setFinalExpiry(String finalExpiry) {
            this.expiry = finalExpiry;
        }

        public void setRedeemExpiry(String redeemExpiry) {
            this.redeemExpiry = redeemExpiry;
        }

        public void setCouponType(String coupontype) {
            this.couponType = coupontype;
        }

        public void setIsForceExpiry(boolean isForceExpiry) {
            this.isForceExpiry = isForceExpiry;
        }

        public void setHasFestive(boolean hasFestive) {
            this.hasFestive = hasFestive;
        }

        /**
         * These fields sit between the methods but are ordinary members, bound by Gson like the
         * ones above.
         */
        @SerializedName("online")
        private boolean onlineDeal;

        @SerializedName("product_price")
        private String product_price;
        @SerializedName("promo_code_id")
        private int promo_code_id;
        @SerializedName("howtoavail")
        private String howToAvail;
        /**
         * Has no initializer, so getHta_images returns null when "hta_images" is absent; check for
         * null before iterating.
         */
        @SerializedName("hta_images")
        private ArrayList<String> hta_images;

        public boolean isOnlineDeal() {
            return onlineDeal;
        }

        public String getProduct_price() {
            return product_price;
        }

        public void setProduct_price(String product_price) {
            this.product_price = product_price;
        }

        public String getVendorName() {
            return vendorName;
        }

        /**
         * Returns promo_code_id, which is 0 when the key is absent because it is a primitive int.
         */
        public int getpromoId() {
            return promo_code_id;
        }

        public String getHowToAvail() {
            return howToAvail;
        }

        public void setHowToAvail(String howToAvail) {
            this.howToAvail = howToAvail;
        }

        public void setPromo_code_id(int promo_code_id) {
            this.promo_code_id = promo_code_id;
        }

        public void setVendor_name(String vendor_name) {
            this.vendorName = vendor_name;
        }

        public ArrayList<String> getHta_images() {
            return hta_images;
        }

        public void setHta_images(ArrayList<String> hta_images) {
            this.hta_images = hta_images;
        }

        public void setOnlineDeal(boolean onlineDeal) {
            this.onlineDeal = onlineDeal;
        }

        public String getVoucherUrl() {
            return voucherUrl;
        }

        public void setVoucherUrl(String voucherUrl) {
            this.voucherUrl = voucherUrl;
        }

        public void setOfferTitle(String offerTitle) {
            this.offerTitle = offerTitle;
        }

        public String getPin() {
            return pin;
        }

        public void setPin(String pin) {
            this.pin = pin;
        }

        /**
         * Has no initializer, so it is null when "balance" is absent; the value is stored as text,
         * not a number.
         */
        @SerializedName("balance")
        private String balance;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getCurrency() {
            return currency;
        }

        @SerializedName("redemption_url")
        private String redemptionUrl = "";

        public String getRedemptionUrl() {
            return redemptionUrl;
        }

        public void setRedemptionUrl(String redemptionUrl) {
            this.redemptionUrl = redemptionUrl;
        }

        /**
         * Returns "" instead of the null that Gson stores when the JSON sends "currency_unicode":
         * null. getCurrency has no such check.
         */
        public String getCurrencyUnicode() {
            if (null != currencyUnicode) {
                return currencyUnicode;
            } else {
                return "";
            }
        }

        public boolean isRedeemed() {
            return isRedeemed;
        }

        public void setRedeemed(boolean redeemed) {
            isRedeemed = redeemed;
        }
    }

}
