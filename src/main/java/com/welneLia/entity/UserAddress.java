/*
 * Holds a postal address as six string fields, each filled by Gson or through its setter. Every
 * field starts as an empty string, and nothing here checks or formats the values.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserAddress implements Serializable {
    @SerializedName("address_line1")
    private String addressLine1 = "";
    /**
     * This field reads the JSON key "address_line2". Its accessors take their names from the
     * field, getGetAddressLine2 and setGetAddressLine2, so callers must use those names.
     */
    @SerializedName("address_line2")
    private String getAddressLine2 = "";
    @SerializedName("city")
    private String city = "";
    @SerializedName("state")
    private String state = "";
    @SerializedName("country")
    private String country = "";
    /**
     * Kept as a String, so any leading zeros survive, which a numeric type would drop.
     */
    @SerializedName("pincode")
    private String pincode = "";

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getGetAddressLine2() {
        return getAddressLine2;
    }

    public void setGetAddressLine2(String getAddressLine2) {
        this.getAddressLine2 = getAddressLine2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }
}
