/*
 * Describes a classified advertisement: text fields, contact details, price, coordinates,
 * category, image URLs and offer and vendor ids. The fields are mapped by Gson, and most have
 * setters for building an ad locally. Loaded Bitmaps sit in a transient list beside the image
 * URLs, so they travel with neither Gson nor Java serialization. A preview flag with no JSON name
 * also rides along.
 */
package com.welneLia.entity.classified;

import android.graphics.Bitmap;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdvertisementList implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title = "";
    @SerializedName("description")
    private String description = "";
    @SerializedName("specification")
    private String specification = "";
    @SerializedName("location")
    private String location = "";
    @SerializedName("user_name")
    private String userName = "";
    @SerializedName("user_email")
    private String userEmail = "";
    @SerializedName("user_mobile")
    private String userMobile = "";
    @SerializedName("price")
    private int price;
    /**
     * Coordinates are strings that default to "0", so an ad without a location still has parseable
     * values rather than null.
     */
    @SerializedName("lat")
    private String lat = "0";
    @SerializedName("lng")
    private String lng = "0";
    @SerializedName("category")
    private int category;
    @SerializedName("images")
    private List<String> images = new ArrayList<>();
    /**
     * Being transient, Gson skips this list, and so does Java serialization. After Java
     * deserialization the field is null, because field initializers do not run then. Gson instead
     * builds the object through the no-arg constructor, so the list starts empty.
     */
    private transient ArrayList<Bitmap> imageBitmaps = new ArrayList<>();
    private boolean previewType;
    /**
     * Unlike the other strings this field has no default, so it stays null when "offer" is
     * missing.
     */
    @SerializedName("offer")
    private String offer;
    @SerializedName("ad_posting_price")
    private int adPostingPrice;
    @SerializedName("vendor_id")
    private int vendorId;
    @SerializedName("offer_id")
    private int offerId;

    /**
     * No setter exists, so the id only ever comes from deserialization and is 0 on an ad built
     * locally.
     */
    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * The accessors for lng are named getLong and setLong.
     */
    public String getLong() {
        return lng;
    }

    public void setLong(String lng) {
        this.lng = lng;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * Returns the live list, and no setter exists, so callers add or remove image URLs through the
     * returned list.
     */
    public List<String> getImages() {
        return images;
    }

    public ArrayList<Bitmap> getImageBitmaps() {
        return imageBitmaps;
    }

    public void setImageBitmaps(ArrayList<Bitmap> imageBitmaps) {
        this.imageBitmaps = imageBitmaps;
    }

    public boolean getPreviewType() {
        return previewType;
    }

    public void setPreviewType(boolean previewType) {
        this.previewType = previewType;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public int getAdPostingPrice() {
        return adPostingPrice;
    }

    public void setAdPostingPrice(int adPostingPrice) {
        this.adPostingPrice = adPostingPrice;
    }

    public int getVendorId() {
        return vendorId;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public int getOfferId() {
        return offerId;
    }

    public void setOfferId(int offerId) {
        this.offerId = offerId;
    }
}
