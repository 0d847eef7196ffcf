/*
 * Describes one offer as read by Gson: prices, a key/value pair, start and expiry dates, a
 * description, product and offer ids, currency data, a list of OfferValidity entries and a list of
 * OfferLocation points. OfferLocation carries a place name, coordinates and a distance, and its
 * nested comparator sorts those points by distance. The constructor and field initializers give
 * every string a non-null start value, so a partial JSON object still yields usable text.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import com.welneLia.entity.dineoutUtils.OfferValidity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class OfferDetails implements Serializable{

    public ArrayList<OfferLocation> getOfferLocation() {
        return offerLocation;
    }

    public void setOfferLocation(ArrayList<OfferLocation> offerLocation) {
        this.offerLocation = offerLocation;
    }

    public static class OfferLocation implements Serializable{

        String name="";
        double distance=0.0d;
        double lat=0.0d;
        double lng=0.0d;

        public double getDistance() {
            return distance;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getName() {
            return name;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setName(String name) {
            this.name = name;
        }

        // Orders locations by distance, farthest first
        public static class TotalDistanceComparator implements Comparator<OfferLocation> {
            @Override
            public int compare(OfferLocation d1, OfferLocation d2) {
                // Returns 1 when d1 is nearer, placing it after d2: with d1 at 2.5 and d2 at 4.0
                // the result is 1, so a sort puts the 4.0 location first; equal distances return 0
                // and keep their relative order under a stable sort such as Collections.sort.
                if(d1.distance == d2.distance){
                    return 0;

                }else if(d1.distance < d2.distance){
                    return 1;

                }else{
                    return -1;
                }
            }
        }


    }

    /**
     * Without an annotation this list maps from the JSON key offerLocation, and offerValidity
     * below likewise maps from offerValidity.
     */
    private ArrayList<OfferLocation> offerLocation;
    @SerializedName("offer_id")
    private int offerId;
    public int getOfferId() {
        return offerId;
    }

    public void setOfferId(int offerId) {
        this.offerId = offerId;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @SerializedName("actual_price")
    private String actualPrice;
    @SerializedName("price")
    private String price;

    private List<OfferValidity> offerValidity = new ArrayList<>();
    @SerializedName("key")
    private String key = "";
    @SerializedName("value")
    private String value = "";
    @SerializedName("expiry")
    private String offerExpiryDate = "";
    @SerializedName("start_date")
    private String offerStartDate = "";
    @SerializedName("description")
    private String description = "";
    @SerializedName("nearbuy_offer_id")
    private String nearbuyOfferId="";
    @SerializedName("product_id")
    private String productId="";
    @SerializedName("currency_unicode")
    private String currencyUnicode ="";

    public String getCurrency() {
        return currency;
    }

    @SerializedName("currency_code")
    private String currency ="";


    /**
     * Gson can replace the empty default with null when the JSON holds an explicit null, so this
     * getter turns null back into an empty string; getCurrency has no such guard.
     */
    public String getCurrencyUnicode() {
        if(currencyUnicode != null)
            return currencyUnicode;
        return "";
    }

    /**
     * Sets price and actualPrice to "0", the only strings whose declarations have no initializer,
     * and makes both lists empty so callers can iterate them before any data arrives.
     */
    public OfferDetails() {
        this.offerValidity = new ArrayList<>();
        price="0";
        actualPrice="0";
        nearbuyOfferId="";
        productId="";
        offerLocation=new ArrayList<>();
        currencyUnicode = "";
        currency = "";
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getOfferStartDate() {
        return offerStartDate;
    }

    public String getOfferExpiryDate() {
        return offerExpiryDate;
    }

    public String getDescription() {
        return description;
    }

    public List<OfferValidity> getOfferValidity() {
        return offerValidity;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOfferValidity(List<OfferValidity> offerValidity) {
        this.offerValidity = offerValidity;
    }

    public void setOfferExpiryDate(String offerExpiryDate) {
        this.offerExpiryDate = offerExpiryDate;
    }

    public void setOfferStartDate(String offerStartDate) {
        this.offerStartDate = offerStartDate;
    }

    public String getNearbuyOfferId() {
        return nearbuyOfferId;
    }

    public void setNearbuyOfferId(String nearbuyOfferId) {
        this.nearbuyOfferId = nearbuyOfferId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
