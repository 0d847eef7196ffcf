/*
 * Carries the result of placing an order as Gson reads it: success, order id, price, remaining
 * amount, info, payment type, zone id and currency, all as strings. Only paymentType and currency
 * have setters, so the other values change only through deserialization.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderDetails implements Serializable {

    public String getRemainingAmount() {
        return remainingAmount;
    }

    @SerializedName("remaining_amount")
    private String remainingAmount="0";

    /**
     * success is text rather than a boolean, so callers compare strings instead of testing a flag;
     * it defaults to empty.
     */
    @SerializedName("success")
    private String success = "";
    @SerializedName("order_id")
    private String OrderId = "";
    @SerializedName("price")
    private String Price = "";
    @SerializedName("info")
    private String info = "";

    @SerializedName("payment_type")
    private String paymentType = "";

    @SerializedName("zone_id")
    private String zoneId = "";
    /**
     * Defaults to "INR" when the currency key is absent.
     */
    @SerializedName("currency")
    private String currency = "INR";

    public String getSuccess() {
        return success;
    }

    public String getPrice() {
        return Price;
    }

    public String getOrderId() {
        return OrderId;
    }

    public String getInfo() {
        return info;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
