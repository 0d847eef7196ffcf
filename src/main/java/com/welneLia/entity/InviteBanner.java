/*
 * Wraps a response holding a success flag and a "banners" list. Each entry is a nested BannerList
 * holding a type string and an invite banner string.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class InviteBanner implements Serializable {
    @SerializedName("success")
    private boolean success;
    /**
     * Starts empty, so callers can iterate without a null check when the key is absent.
     */
    @SerializedName("banners")
    private ArrayList<BannerList> bannerLists = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<BannerList> getBannerLists() {
        return bannerLists;
    }

    public static class BannerList implements Serializable {
        @SerializedName("type")
        private String type = "";
        @SerializedName("invite_banner")
        private String inviteBanner = "";

        public String getType() {
            return type;
        }

        public String getInviteBanner() {
            return inviteBanner;
        }
    }
}
