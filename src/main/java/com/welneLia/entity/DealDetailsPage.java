/*
 * Gson wrapper for a page of deals: a success flag and a list of DealDetails, empty when the deals
 * key is absent.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class DealDetailsPage implements Serializable {
    @SerializedName("success")
    private boolean success;
    @SerializedName("deals")
    private ArrayList<DealDetails> dealDetailses = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<DealDetails> getDealDetailses() {
        return dealDetailses;
    }
}
