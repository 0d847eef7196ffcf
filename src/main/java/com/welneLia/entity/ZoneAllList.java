/*
 * Holds a zone lookup response: a success flag, a country list and two zone lists (regular and
 * dine-out). Gson can fill it through the SerializedName keys, or parseResponse can fill it by
 * hand from an org.json object. parseResponse hands the country array to Country and both zone
 * arrays to Zones, so one response yields three independent lists.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZoneAllList implements Serializable {

    @SerializedName("success")
    private boolean success = false;

    @SerializedName("zones")
    private ArrayList<Zones> zonesArrayList = new ArrayList<>();

    @SerializedName("dineout_zones")
    private ArrayList<Zones> dineoutZoneList = new ArrayList<>();

    @SerializedName("countries")
    private ArrayList<Country> countryArrayList = new ArrayList<>();

    /**
     * A missing array comes back from optJSONArray as null, and Zones.parseResponse turns null
     * into an empty list, so both zone lists are non-null after this method.
     */
    public static ZoneAllList  parseResponse(JSONObject jsonObject){

        ZoneAllList zones = new ZoneAllList();
        // optBoolean yields false when the key is absent or is not a boolean.
        zones.success = jsonObject.optBoolean("success");
        JSONArray jsonCountries = jsonObject.optJSONArray("countries");
        zones.countryArrayList = Country.parseResponse(jsonCountries);

        JSONArray jsonArray = jsonObject.optJSONArray("zones");
        zones.zonesArrayList =Zones.parseResponse(jsonArray);

        JSONArray jsonArrayDineout = jsonObject.optJSONArray("dineout_zones");
        zones.dineoutZoneList =Zones.parseResponse(jsonArrayDineout);

        return zones;
    }

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<Zones> getZonesArrayList() {
        return zonesArrayList;
    }

    public ArrayList<Zones> getDineoutZoneList() {
        return dineoutZoneList;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setZonesArrayList(ArrayList<Zones> zonesArrayList) {
        this.zonesArrayList = zonesArrayList;
    }

    public void setDineoutZoneList(ArrayList<Zones> dineoutZoneList) {
        this.dineoutZoneList = dineoutZoneList;
    }

    public ArrayList<Country> getCountryArrayList() {
        return countryArrayList;
    }

    public void setCountryArrayList(ArrayList<Country> countryArrayList) {
        this.countryArrayList = countryArrayList;
    }
}
