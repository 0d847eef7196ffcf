/*
 * One favourite entry reference: a string id, a vendor id and an api type number.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MyFavouriteDealsListArray implements Serializable {
    @SerializedName("id")
    private String id = "";
    /**
     * Integer, so a missing key gives null rather than 0.
     */
    @SerializedName("api_type")
    private Integer apiType;
    @SerializedName("vendor_id")
    private String vendorId = "";

    public String getId() {
        return id;
    }

    public Integer getApiType() {
        return apiType;
    }

    public String getVendorId() {
        return vendorId;
    }
}
