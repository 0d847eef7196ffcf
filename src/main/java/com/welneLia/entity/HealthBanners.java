/*
 * Turns a JSON array of banner records into HealthBanners objects by reading each element's id,
 * flag_name, status, small_banner and full_banner keys through org.json. The same keys also appear
 * as Gson @SerializedName values, so a Gson parse of the same payload fills the same fields. The
 * public array parser drives the private per-object parser, and plain getters and setters expose
 * the results.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HealthBanners implements Serializable {

    @SerializedName("id")
    private Integer id;
    @SerializedName("flag_name")
    private String flagName;
    @SerializedName("status")
    private Boolean status;
    @SerializedName("small_banner")
    private String smallBanner;
    @SerializedName("full_banner")
    private String fullBanner;

    /**
     * Uses the org.json opt accessors, so a missing key yields 0, an empty string or false instead
     * of null; for {"status":true} the result has id 0, empty name and banner strings, and status
     * true.
     */
    private static HealthBanners parseResponse(JSONObject object){

        HealthBanners banners = new HealthBanners();

        banners.setId(object.optInt("id"));
        banners.setFlagName(object.optString("flag_name"));
        banners.setStatus(object.optBoolean("status"));
        banners.setSmallBanner(object.optString("small_banner"));
        banners.setFullBanner(object.optString("full_banner"));

        return banners;
    }

    /**
     * Returns an empty list, never null, when the array is null or has no elements; otherwise each
     * element is parsed in index order, so list order matches the JSON array.
     */
    public static ArrayList<HealthBanners> parseResponse(JSONArray array){

        ArrayList<HealthBanners> healthBanners = new ArrayList<>();

        if(array != null && array.length() > 0){
            for (int i=0; i<array.length(); i++){
                healthBanners.add(parseResponse(array.optJSONObject(i)));
            }
        }

        return healthBanners;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFlagName() {
        return flagName;
    }

    public void setFlagName(String flagName) {
        this.flagName = flagName;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getSmallBanner() {
        return smallBanner;
    }

    public void setSmallBanner(String smallBanner) {
        this.smallBanner = smallBanner;
    }

    public String getFullBanner() {
        return fullBanner;
    }

    public void setFullBanner(String fullBanner) {
        this.fullBanner = fullBanner;
    }
}
