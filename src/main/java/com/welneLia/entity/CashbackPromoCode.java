/*
 * Gson result of a promo code request: a success flag, coupon id and code, info and message text,
 * and a discount amount. Strings start empty and numbers at zero when their keys are missing, and
 * there are no setters.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CashbackPromoCode implements Serializable {
    @SerializedName("success")
    private boolean success;
    @SerializedName("coupon_id")
    private int couponId;
    @SerializedName("coupon_code")
    private String couponCode = "";
    @SerializedName("info")
    private String info = "";
    @SerializedName("message")
    private String message = "";
    /**
     * A double, so fractional discounts such as 12.5 are kept.
     */
    @SerializedName("discount")
    private double discount;

    public boolean isSuccess() {
        return success;
    }

    public int getCouponId() {
        return couponId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getInfo() {
        return info;
    }

    public String getMessage() {
        return message;
    }

    public double getDiscount() {
        return discount;
    }
}
