/*
 * Wraps a favourites response: a success flag, an update date, a page count and three lists. The
 * "favourite_deals" and "dineout_deals_details" lists share the MyFavouriteDealsListArray entry
 * type. The "ac_deal_details" list holds full DealDetails objects.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class MyFavouriteDealsList implements Serializable {
    @SerializedName("success")
    private boolean success;
    @SerializedName("updated_date")
    private String updatedDate = "";
    /**
     * An int, so a missing key reads as 0.
     */
    @SerializedName("page_count")
    private int pageCount;
    @SerializedName("favourite_deals")
    private ArrayList<MyFavouriteDealsListArray> myFavouriteDealsList = new ArrayList<>();
    /**
     * Each list starts empty, so a missing key gives an empty list, not null.
     */
    @SerializedName("ac_deal_details")
    private ArrayList<DealDetails> myACDealDetails = new ArrayList<>();
    @SerializedName("dineout_deals_details")
    private ArrayList<MyFavouriteDealsListArray> myDineoutDealsDetails = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public int getPageCount() {
        return pageCount;
    }

    public ArrayList<MyFavouriteDealsListArray> getMyFavouriteDealsList() {
        return myFavouriteDealsList;
    }

    public ArrayList<DealDetails> getMyACDealDetails() {
        return myACDealDetails;
    }

    public ArrayList<MyFavouriteDealsListArray> getMyDineoutDealsDetails() {
        return myDineoutDealsDetails;
    }
}
