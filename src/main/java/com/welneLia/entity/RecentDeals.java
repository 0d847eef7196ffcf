/*
 * Holds a success flag, a list of full DealDetails from "ac_deals", and a list of DineoutIds from
 * "dineout_ids", each of which carries only a string id.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class RecentDeals implements Serializable {
    @SerializedName("success")
    private boolean success;
    @SerializedName("ac_deals")
    private ArrayList<DealDetails> acDealList = new ArrayList<>();
    @SerializedName("dineout_ids")
    private ArrayList<DineoutIds> dineIdList = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<DealDetails> getAcDealList() {
        return acDealList;
    }

    public ArrayList<DineoutIds> getDineIdList() {
        return dineIdList;
    }

    /**
     * Wraps each id in an object because the JSON array holds objects with an "id" key, not bare
     * strings.
     */
    public static class DineoutIds implements Serializable {
        @SerializedName("id")
        private String id = "";

        public String getId() {
            return id;
        }
    }
}
