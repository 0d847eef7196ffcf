/*
 * Gson model of a risk reply. It holds a success flag, a risk string and a nested Banners object
 * with two banner texts. The fields have no setters, so Gson fills them by reflection.
 * Serializable lets the whole object, banners included, be put into an Intent or Bundle.
 */
package com.welneLia.kotlin.health.symptom.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class RiskResult implements Serializable {
    @SerializedName("success")
    private Boolean success;
    @SerializedName("risk")
    private String risk;
    @SerializedName("banners")
    private Banners banners;

    public Boolean getSuccess() {
        return success;
    }

    public String getRisk() {
        return risk;
    }

    public Banners getBanners() {
        return banners;
    }

    /**
     * Nested object under "banners"; a text missing from the JSON stays null, and the whole
     * Banners is null when the key is absent.
     */
    public static class Banners implements Serializable {
        @SerializedName("test_score_banner")
        private String testScoreBanner;
        @SerializedName("test_center_banner")
        private String testCenterBanner;

        public String getTestScoreBanner() {
            return testScoreBanner;
        }

        public String getTestCenterBanner() {
            return testCenterBanner;
        }
    }
}
