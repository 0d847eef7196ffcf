/*
 * Represents one promo code or voucher entry as read by Gson, holding code, id, order id, status,
 * vendor details, two expiry strings, voucher and redemption URLs, a pin, a balance and currency
 * data. Every field has a non-null default, notably status "assigned" and vendorId "0", which
 * remain when the JSON omits those keys. Instances appear both as list elements and as the single
 * complementary voucher inside PromoCodesPaid.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PromoCodesData implements Serializable {

    @SerializedName("code")
    private String code = "";

    @SerializedName("id")
    private int id = 0;

    /**
     * redeem_expiry fills redeemedExpiry and expiry fills finalExpiry, so the field names do not
     * follow the key names.
     */
    @SerializedName("redeem_expiry")
    private String redeemedExpiry ="";

    @SerializedName("expiry")
    private String finalExpiry ="";

    @SerializedName("order_id")
    private String orderId="";

    @SerializedName("status")
    private String status = "assigned";

    @SerializedName("vendor_id")
    private String vendorId = "0";

    @SerializedName("voucher_url")
    private String voucherUrl = "";

    @SerializedName("vendor_name")
    private String vendorName = "";
    @SerializedName("howtoavail")
    private String howToAvail = "";
    @SerializedName("pin")
    private String pin = "";
    @SerializedName("currency_unicode")
    private String currencyUnicode ="";
    @SerializedName("currency_code")
    private String currency ="";

    public String getCurrency() {
        return currency;
    }

    /**
     * Package-private, so only classes in com.welneLia.entity, such as PromoCodesPaid, construct
     * it directly; Gson still uses this no-argument constructor, which is why the field defaults
     * apply.
     */
    PromoCodesData() {

    }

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

    public String getRedeemedExpiry() {
        return redeemedExpiry;
    }

    public String getFinalExpiry() {
        return finalExpiry;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setFinalExpiry(String finalExpiry) {
        this.finalExpiry = finalExpiry;
    }

    public void setRedeemedExpiry(String redeemedExpiry) {
        this.redeemedExpiry = redeemedExpiry;
    }

    public String getVoucherUrl() {
        return voucherUrl;
    }

    public void setVoucherUrl(String voucherUrl) {
        this.voucherUrl = voucherUrl;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getHowToAvail() {
        return howToAvail;
    }

    public void setHowToAvail(String howToAvail) {
        this.howToAvail = howToAvail;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    /**
     * The JSON key balance fills product_price, a String defaulting to empty, so any numeric use
     * needs a parse.
     */
    @SerializedName("balance")
    private String product_price="";

    public String getRedemptionUrl() {
        return redemptionUrl;
    }

    public void setRedemptionUrl(String redemptionUrl) {
        this.redemptionUrl = redemptionUrl;
    }

    @SerializedName("redemption_url")
    private String redemptionUrl = "";

    /**
     * Maps a null currencyUnicode, possible after an explicit JSON null, to an empty string;
     * getCurrency returns its field unchanged.
     */
    public String getCurrencyUnicode() {
        if(currencyUnicode != null)
            return currencyUnicode;

        return "";
    }

}
