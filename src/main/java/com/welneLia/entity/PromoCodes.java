/*
 * Reads a promo-code response: success and info strings, the "promo_codes" list, a "hta_images"
 * list, an online-deal flag and a nested PromoCodesData object.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class PromoCodes implements Serializable {
    /**
     * success is a string here, so callers compare its text rather than test a boolean.
     */
    @SerializedName("success")
    private String success = "";
    @SerializedName("info")
    private String info = "";
    /**
     * Despite the Java name, this list holds the values under "promo_codes", and getZones returns
     * them.
     */
    @SerializedName("promo_codes")
    private ArrayList<String> zones = new ArrayList<>();
    @SerializedName("hta_images")
    private ArrayList<String> hta_images = new ArrayList<>();
    @SerializedName("online_deal")
    private boolean onlineDeal;
    /**
     * Has no initializer, so getPromoCodesData returns null when the key is absent.
     */
    @SerializedName("promo_codes_data")
    private PromoCodesData promoCodesData;

    public String getSuccess() {
        return success;
    }

    public String getInfo() {
        return info;
    }

    public ArrayList<String> getZones() {
        return zones;
    }

    public ArrayList<String> getHta_images() {
        return hta_images;
    }

    public boolean isOnlineDeal() {
        return onlineDeal;
    }

    public PromoCodesData getPromoCodesData() {
        return promoCodesData;
    }
}
