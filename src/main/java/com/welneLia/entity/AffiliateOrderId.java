/*
 * Gson response for an affiliate link request: a success flag and the link, which stays an empty
 * string when the key is absent.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AffiliateOrderId implements Serializable {
    @SerializedName("success")
    private boolean success;
    @SerializedName("affiliate_link")
    private String affiliateLink = "";

    public boolean isSuccess() {
        return success;
    }

    public String getAffiliateLink() {
        return affiliateLink;
    }
}
