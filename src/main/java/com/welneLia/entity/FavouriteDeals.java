/*
 * Groups a user's favourite-deals string with a last-update string and an api key. All four fields
 * are mapped by Gson and settable, so the object can be built field by field and turned into JSON.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class FavouriteDeals implements Serializable {
    @SerializedName("user_id")
    private int userId;
    /**
     * The favourites are a single string, not a list; whatever format it holds is set by whoever
     * fills it.
     */
    @SerializedName("favourite_deals")
    private String favouriteDeals = "";
    @SerializedName("last_update")
    private String lastUpdate = "";
    @SerializedName("api_key")
    private int apiKey;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getFavouriteDeals() {
        return favouriteDeals;
    }

    public void setFavouriteDeals(String favouriteDeals) {
        this.favouriteDeals = favouriteDeals;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public int getApiKey() {
        return apiKey;
    }

    public void setApiKey(int apiKey) {
        this.apiKey = apiKey;
    }
}
