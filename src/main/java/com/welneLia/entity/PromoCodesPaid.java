/*
 * Wraps a promo code purchase response read by Gson: a string success flag, the list of purchased
 * PromoCodesData, a complementary voucher, an info message, a coupon type, an expiry interval, a
 * current balance and ecommerce and recharge flags. Most fields have defaults, but currentBalance,
 * isEcomType and redemptionInstructions start null and stay null when their keys are absent.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PromoCodesPaid implements Serializable {

    /**
     * success is a string defaulting to "true", so a response lacking the key reads as successful
     * when compared as text with "true".
     */
    @SerializedName("success")
    private String success ="true";

    @SerializedName("promo_code")
    private ArrayList<PromoCodesData> promo_code = new ArrayList<>();

    @SerializedName("info")
    private String info ="";

    @SerializedName("coupon_type")
    private String couponType = "";

    /**
     * Defaults to 24 when expiry_interval is absent.
     */
    @SerializedName("expiry_interval")
    private int expiryInterval = 24;

    /**
     * Pre-built through the package-private PromoCodesData constructor, so getPromoCodesData is
     * non-null unless the JSON holds an explicit null or the setter is given null.
     */
    @SerializedName("complementary_voucher")
    private PromoCodesData promoCodesData = new PromoCodesData();

    @SerializedName("current_balance")
    private Double currentBalance;

    /**
     * A Boolean that stays null when ecommerce_order is missing, so unboxing getEcomType in an if
     * statement throws NullPointerException; isRechargeVendor starts false instead.
     */
    @SerializedName("ecommerce_order")
    private Boolean isEcomType;

    @SerializedName("is_recharge")
    private Boolean isRechargeVendor = false;

    @SerializedName("redemption_instructions")
    private String redemptionInstructions;

    public String getRedemptionInstructions() {
        return redemptionInstructions;
    }

    public void setRedemptionInstructions(String redemptionInstructions) {
        this.redemptionInstructions = redemptionInstructions;
    }

    public Double getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(Double currentBalance) {
        this.currentBalance = currentBalance;
    }

    public Boolean getEcomType() {
        return isEcomType;
    }

    public void setEcomType(Boolean ecomType) {
        isEcomType = ecomType;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getInfo() {
        return info;
    }

    public String getSuccess() {
        return success;
    }

    public ArrayList<PromoCodesData> getPromo_code() {
        return promo_code;
    }

    public int getExpiryInterval() {
        return expiryInterval;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setPromo_code(ArrayList<PromoCodesData> promo_code) {
        this.promo_code = promo_code;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setExpiryInterval(int expiryInterval) {
        this.expiryInterval = expiryInterval;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public Boolean isRechargeVendor() {
        return isRechargeVendor;
    }


    public PromoCodesData getPromoCodesData() {
        return promoCodesData;
    }

    public void setPromoCodesData(PromoCodesData promoCodesData) {
        this.promoCodesData = promoCodesData;
    }
}
