/*
 * A serializable holder for one voucher's code, status, expiries and coupon type, all set through
 * setters. It has no Gson key annotations.
 */
package com.welneLia.entity;

import java.io.Serializable;

public class VoucherState implements Serializable {
    /**
     * A new instance has status "assigned", type "Card", and blank code and expiry strings. The
     * same "Card" default appears in Vouchers.VoucherPromoCode.
     */
    private String couponCode = "", status = "assigned", finalExpiry = "", redeemExpiry = "", coupontype = "Card";
    private int id;

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getRedeemExpiry() {
        return redeemExpiry;
    }

    public String getFinalExpiry() {
        return finalExpiry;
    }

    public String getCoupontype() {
        return coupontype;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCouponCode(String promoCode) {
        this.couponCode = promoCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setFinalExpiry(String finalExpiry) {
        this.finalExpiry = finalExpiry;
    }

    public void setRedeemExpiry(String redeemExpiry) {
        this.redeemExpiry = redeemExpiry;
    }

    public void setCoupontype(String coupontype) {
        this.coupontype = coupontype;
    }
}
