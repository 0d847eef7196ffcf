/*
 * Holds two image strings that Gson maps from "cover_image" and "cover_small_image", with setters
 * so callers can fill or replace them by hand.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DealImages implements Serializable {
    @SerializedName("cover_image")
    private String coverImage = "";
    @SerializedName("cover_small_image")
    private String coverSmallImage = "";

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getCoverSmallImage() {
        return coverSmallImage;
    }

    public void setCoverSmallImage(String coverSmallImage) {
        this.coverSmallImage = coverSmallImage;
    }
}
