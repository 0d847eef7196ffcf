/*
 * Describes a featured banner with a deal id, title, type and image, and builds lists of them from
 * org.json arrays. The public parseResponse walks the array by index and hands each element to the
 * private overload. That overload copies four keys into a fresh instance. The Gson annotations use
 * the same key names, so Gson-based parsing sees the same fields.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeaturedBanner implements Serializable {
    @SerializedName("deal_id")
    private String dealId = "";
    @SerializedName("title")
    private String title = "";
    @SerializedName("type")
    private String type = "";
    @SerializedName("featured_image")
    private String featuredImage = "";

    public String getDealId() {
        return dealId;
    }

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFeaturedImage() {
        return featuredImage;
    }

    public void setFeaturedImage(String featuredImage) {
        this.featuredImage = featuredImage;
    }

    private static FeaturedBanner parseResponse(JSONObject jsonObject) {
        FeaturedBanner banner = new FeaturedBanner();
        // optString returns "" for a missing key, so these fields do not end up null when a key is
        // simply absent.
        banner.dealId = jsonObject.optString("deal_id");
        banner.title = jsonObject.optString("title");
        banner.type = jsonObject.optString("type");
        banner.featuredImage = jsonObject.optString("featured_image");
        return banner;
    }

    /**
     * Overload resolution picks this version for a JSONArray. The output keeps the input order,
     * and an empty array gives an empty list.
     */
    public static ArrayList<FeaturedBanner> parseResponse(JSONArray jsonArray) {
        ArrayList<FeaturedBanner> banners = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            banners.add(parseResponse(jsonArray.optJSONObject(i)));
        }
        return banners;
    }
}
