/*
 * Gson-mapped deal record: text content, rating, weight and flags for how the deal is shown and
 * booked, plus company data, images, offers, addresses, products, sections, zones and optional
 * menu, advertisement and product blocks. Three fields without serialized names, apiDataType,
 * totalDist and totalWeight, are set by callers after parsing. getVirtualDistance measures from a
 * point to the closest entry of addresses. TotalWeightComparator orders deals by totalWeight once
 * it has been set.
 */
package com.welneLia.entity;

import android.location.Location;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.welneLia.entity.classified.AdvertisementList;
import com.welneLia.entity.flipkart.ProductInfoList;
import com.welneLia.entity.nearbuyUtils.NearbuyMenu;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class DealDetails implements Serializable {
    @SerializedName("id")
    private String id = "";
    @SerializedName("deal_title")
    private String dealTitle = "";
    @SerializedName("summary")
    private String summary = "";
    @SerializedName("region")
    private String region = "";
    @SerializedName("terms")
    private String terms = "";
    @SerializedName("how_to_avail_details")
    private String howToAvailDetails = "";
    @SerializedName("festival_banner")
    private String festivalBanner = "";
    @SerializedName("reservation_complete_response")
    private String reservationCompleteResponse = "";
    /**
     * avgRating and weight can be changed through setters, unlike most mapped fields, which are
     * read-only.
     */
    @SerializedName("avg_rating")
    private double avgRating;
    @SerializedName("weight")
    private int weight;
    @SerializedName("max_reservation_limit")
    private int maxReservationLimit;
    /**
     * Boxed Boolean starting at false; a JSON null replaces it with null, which geteComType passes
     * on unchanged.
     */
    @SerializedName("ecom_type")
    private Boolean eComType = false;
    @SerializedName("has_price")
    private boolean hasPrice;
    @SerializedName("hot_deal")
    private boolean hotDeal;
    @SerializedName("new_deal")
    private boolean newDeal;
    @SerializedName("nearbuy_vendor")
    private boolean nearbuyVendor;
    @SerializedName("reservation_allowed")
    private boolean reservationAllowed;
    @SerializedName("has_festive_offers")
    private boolean hasFestiveOffers;
    @SerializedName("show_festive_banners")
    private boolean showFestiveBanners;
    @SerializedName("classified")
    private boolean classified;
    @SerializedName("product")
    private boolean product;
    /**
     * Nested objects start as fresh instances so their getters return non-null when the keys are
     * missing.
     */
    @SerializedName("company_id")
    private CompanyId companyId = new CompanyId();
    @SerializedName("deal_images")
    private DealImages dealImages = new DealImages();
    /**
     * Lists start empty for missing keys; getters return the live list, so edits by callers change
     * this deal.
     */
    @SerializedName("offer_list")
    private List<OfferDetails> offerList = new ArrayList<>();
    @SerializedName("addresses")
    private List<Address> addresses = new ArrayList<>();
    @SerializedName("deal_products")
    private List<DealProduct> dealProducts = new ArrayList<>();
    @SerializedName("section_list")
    private List<DealDetailsSection> sectionList = new ArrayList<>();
    @SerializedName("zones")
    private List<Zones> zones = new ArrayList<>();
    /**
     * These three have no initializer and stay null when their keys are absent, unlike the other
     * nested fields.
     */
    @SerializedName("nearbuy_menu")
    private NearbuyMenu nearbuyMenu;
    @SerializedName("advertisement")
    private AdvertisementList advertisementList;
    @SerializedName("products")
    private ProductInfoList products;
    /**
     * Not mapped through a serialized name; set through setApiDataType and read back through
     * getApiDataType.
     */
    private int apiDataType;
    private double totalDist;
    /**
     * Written by setTotalWeight and read only by TotalWeightComparator; it stays 0.0 until set, so
     * unset deals tie.
     */
    private double totalWeight;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDealTitle() {
        return dealTitle;
    }

    public void setDealTitle(String dealTitle) {
        this.dealTitle = dealTitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getTerms() {
        return terms;
    }

    public String getHowToAvailDetails() {
        return howToAvailDetails;
    }

    public String getFestivalBanner() {
        return festivalBanner;
    }

    public String getReservationCompleteResponse() {
        return reservationCompleteResponse;
    }

    public double getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(double avgRating) {
        this.avgRating = avgRating;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getMaxReservationLimit() {
        return maxReservationLimit;
    }

    public Boolean geteComType() {
        return eComType;
    }

    public boolean isHasPrice() {
        return hasPrice;
    }

    public boolean isHotDeal() {
        return hotDeal;
    }

    public boolean isNewDeal() {
        return newDeal;
    }

    public boolean isNearbuyVendor() {
        return nearbuyVendor;
    }

    public boolean isReservationAllowed() {
        return reservationAllowed;
    }

    public boolean isHasFestiveOffers() {
        return hasFestiveOffers;
    }

    public boolean isShowFestiveBanners() {
        return showFestiveBanners;
    }

    public boolean isClassified() {
        return classified;
    }

    public void setClassified(boolean classified) {
        this.classified = classified;
    }

    public boolean isProduct() {
        return product;
    }

    public CompanyId getCompanyId() {
        return companyId;
    }

    public DealImages getDealImages() {
        return dealImages;
    }

    public void setDealImages(DealImages dealImages) {
        this.dealImages = dealImages;
    }

    public List<OfferDetails> getOfferList() {
        return offerList;
    }

    public void setOfferList(List<OfferDetails> offerList) {
        this.offerList = offerList;
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    /**
     * Replaces the list that getVirtualDistance walks, so later distance results use the new
     * addresses.
     */
    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    public List<DealProduct> getDealProducts() {
        return dealProducts;
    }

    public List<DealDetailsSection> getSectionList() {
        return sectionList;
    }

    public List<Zones> getZones() {
        return zones;
    }

    public NearbuyMenu getNearbuyMenu() {
        return nearbuyMenu;
    }

    public AdvertisementList getAdvertisementList() {
        return advertisementList;
    }

    public void setAdvertisementList(AdvertisementList advertisementList) {
        this.advertisementList = advertisementList;
    }

    public ProductInfoList getProducts() {
        return products;
    }

    public int getApiDataType() {
        return apiDataType;
    }

    public void setApiDataType(int apiDataType) {
        this.apiDataType = apiDataType;
    }

    public void setTotalDist(double totalDist) {
        this.totalDist = totalDist;
    }

    public void setTotalWeight(double totalWeight) {
        this.totalWeight = totalWeight;
    }

    // Straight-line distance in metres from the given point to the nearest address of the deal.
    public double getVirtualDistance(LatLng from) {
        // Starts at the largest double so the first address always wins the min; with an empty
        // address list this value is returned unchanged.
        double nearest = Double.MAX_VALUE;
        for (Address address : addresses) {
            // distanceBetween writes its answer into a caller-supplied array; one slot holds the
            // distance in metres as a float.
            float[] result = new float[1];
            // from is dereferenced only inside the loop, so a null point throws only when there is
            // at least one address.
            Location.distanceBetween(from.latitude, from.longitude, address.getLat(), address.getLong(), result);
            // The float widens to double; for addresses at 850 m and 1200 m the result is 850.
            nearest = Math.min(nearest, result[0]);
        }
        return nearest;
    }

    public static class TotalWeightComparator implements Comparator<DealDetails> {
        @Override
        public int compare(DealDetails d1, DealDetails d2) {
            // Ascending order: weights 2.5 and 4.0 give a negative result, so the 2.5 deal comes
            // first.
            return Double.compare(d1.totalWeight, d2.totalWeight);
        }
    }

    /**
     * Wrapper for the company_id object; only its white_deal_mess text is mapped.
     */
    public static class CompanyId implements Serializable {
        @SerializedName("white_deal_mess")
        private String whiteDealMess = "";

        public String getWhiteDealMess() {
            return whiteDealMess;
        }
    }

    /**
     * One product line of the deal, with a name and an int price that stays 0 when absent.
     */
    public static class DealProduct implements Serializable {
        @SerializedName("name")
        private String name = "";
        @SerializedName("price")
        private int price;

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }
    }
}
