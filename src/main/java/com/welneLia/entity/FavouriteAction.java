/*
 * Carries a favourite action on one deal: a user id, a deal id, an action string and an api key.
 * Each field is mapped to its JSON key by Gson and has a setter, so the object can be filled field
 * by field and serialized.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class FavouriteAction implements Serializable {
    @SerializedName("user_id")
    private int userId;
    /**
     * The deal id is written under the plain "id" key, not "deal_id".
     */
    @SerializedName("id")
    private String dealId = "";
    @SerializedName("action")
    private String action = "";
    /**
     * Typed int here, so it serializes as a JSON number.
     */
    @SerializedName("api_key")
    private int apiKey;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getDealId() {
        return dealId;
    }

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getApiKey() {
        return apiKey;
    }

    public void setApiKey(int apiKey) {
        this.apiKey = apiKey;
    }
}
