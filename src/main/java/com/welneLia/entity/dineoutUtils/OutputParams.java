/*
 * Holds the "output_params" block of a restaurant reply: ids, name, booking flag, photo and
 * cuisine lists, offers and location fields, all read-only after Gson fills them. Some fields
 * start with defaults and stay non-null when their keys are missing. The rest have no initializer
 * and are null when missing, so callers must check them.
 */
package com.welneLia.entity.dineoutUtils;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OutputParams implements Serializable {
    @SerializedName("r_id")
    private String id = "";
    @SerializedName("profile_name")
    private String name = "";
    /**
     * A boxed Integer starting at 0, so a missing key reads as 0. An explicit JSON null makes it
     * null, and unboxing would then throw.
     */
    @SerializedName("booking_enable")
    private Integer bookingEnable = 0;
    @SerializedName("photo")
    private List<String> photo = new ArrayList<>();
    @SerializedName("cuisine")
    private List<String> cuisine = new ArrayList<>();
    /**
     * No initializer, unlike photo and cuisine, so getOfferData() returns null rather than an
     * empty list when "offer_data" is missing.
     */
    @SerializedName("offer_data")
    private List<OfferDatum> offerData;
    /**
     * The coordinates are strings with no default and are null when missing, as are locality, area
     * and city.
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("locality_name")
    private String locality;
    @SerializedName("area_name")
    private String area;
    @SerializedName("city_name")
    private String city;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getBookingEnable() {
        return bookingEnable;
    }

    public List<String> getPhoto() {
        return photo;
    }

    public List<String> getCuisine() {
        return cuisine;
    }

    public List<OfferDatum> getOfferData() {
        return offerData;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLocality() {
        return locality;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }
}
