/*
 * Models one zone with a name, coordinates and a country id, filled either by Gson or from
 * org.json. The public array overload loops over the elements and hands each one to the private
 * single-object overload, keeping the results in array order.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Zones implements Serializable {

        @SerializedName("name")
        private String name = "";

        @SerializedName("latitude")
        private double lat = 0.0;

        @SerializedName("longitude")
        private double longitude = 0.0;

        @SerializedName("country_id")
        private Integer countryId = 0;

        /**
         * A missing key falls back to the org.json default: an empty name, NaN coordinates and a
         * country id of 0.
         */
        private static Zones parseResponse(JSONObject jsonObject){
            Zones zones = new Zones();
            zones.name = jsonObject.optString("name");
            zones.lat = jsonObject.optDouble("latitude");
            zones.longitude = jsonObject.optDouble("longitude");
            zones.countryId = jsonObject.optInt("country_id");

            return zones;
        }
        public static ArrayList<Zones> parseResponse(JSONArray jsonArray){
            ArrayList<Zones> companiesArrayList = new ArrayList<>();
            // A null or empty array yields an empty list rather than null, so callers can iterate
            // without checking.
            if(jsonArray !=null && jsonArray.length() >0){
                for(int index =0 ; index < jsonArray.length(); index++){
                    companiesArrayList.add(parseResponse(jsonArray.optJSONObject(index)));
                }
            }
            return companiesArrayList;
        }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLong(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLat() {
            return lat;
        }

        public double getLong() {
            return longitude;
        }

        public String getName() {
            return name;
        }

        /**
         * Returning only the name means any widget that renders items through toString, such as an
         * ArrayAdapter-backed spinner, shows the zone's name.
         */
        @Override
        public String toString() {
            return name;
        }
    }
