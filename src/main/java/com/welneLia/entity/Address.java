/*
 * Gson-mapped address record with postal fields, coordinates and a phone list; field initializers
 * supply empty strings and an empty list when the matching JSON key is absent. Coordinates have
 * setters as well as getters. totalDist is not mapped from JSON but set by callers, and
 * DistComparator reads it to sort addresses.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Address implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name = "";
    @SerializedName("first_address_line")
    private String firstAddressLine = "";
    @SerializedName("second_address_line")
    private String secondAddressLine = "";
    @SerializedName("street_name")
    private String streetName = "";
    @SerializedName("city")
    private String city = "";
    @SerializedName("state")
    private String state = "";
    @SerializedName("zip_code")
    private String zipCode = "";
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("phone_list")
    private List<String> phoneList = new ArrayList<>();
    /**
     * Computed value with no serialized name; it stays 0.0 until setTotalDist is called, so
     * sorting before that leaves every address tied.
     */
    private double totalDist;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFirstAddressLine() {
        return firstAddressLine;
    }

    public String getSecondAddressLine() {
        return secondAddressLine;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZipCode() {
        return zipCode;
    }

    /**
     * Returns latitude under a shorter name; DealDetails reads it together with getLong to measure
     * distances.
     */
    public double getLat() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLong() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public List<String> getPhoneList() {
        return phoneList;
    }

    public double getTotalDist() {
        return totalDist;
    }

    public void setTotalDist(double totalDist) {
        this.totalDist = totalDist;
    }

    // Orders addresses farthest first; callers reverse it to list the nearest first.
    public static class DistComparator implements Comparator<Address> {
        @Override
        public int compare(Address a1, Address a2) {
            // The arguments are swapped, so totalDist 100 against 300 gives a positive result and
            // the 300 address sorts first.
            return Double.compare(a2.totalDist, a1.totalDist);
        }
    }
}
