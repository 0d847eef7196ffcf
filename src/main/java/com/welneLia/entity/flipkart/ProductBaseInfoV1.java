/*
 * Maps a product's base information: title, URL, offer strings, image URLs, three optional prices
 * and availability fields. Two nested types do the work: Price holds an amount and a currency, and
 * ImageUrls holds two image links. Price is also reused for shipping charges in ProductInfoList.
 */
package com.welneLia.entity.flipkart;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductBaseInfoV1 implements Serializable {
    @SerializedName("title")
    private String title = "";
    @SerializedName("productUrl")
    private String productUrl = "";
    @SerializedName("offers")
    private List<String> offers = new ArrayList<>();
    /**
     * Starts as an empty ImageUrls, so getImageUrls() is non-null when the key is missing, though
     * its two URLs are then null.
     */
    @SerializedName("imageUrls")
    private ImageUrls imageUrls = new ImageUrls();
    /**
     * The three prices have no defaults and are null when their keys are missing. Callers must
     * check the price first, and then the boxed amount, before unboxing.
     */
    @SerializedName("flipkartSellingPrice")
    private Price flipkartSellingPrice;
    @SerializedName("flipkartSpecialPrice")
    private Price flipkartSpecialPrice;
    @SerializedName("amazonSellingPrice")
    private Price amazonSellingPrice;
    @SerializedName("codAvailable")
    private Boolean codAvailable;
    @SerializedName("amazonAvailability")
    private String amazonAvailability;
    /**
     * A String rather than a Boolean, unlike codAvailable, so callers compare text.
     */
    @SerializedName("eligibleForPrime")
    private String eligibleForPrime;

    public String getTitle() {
        return title;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public List<String> getOffers() {
        return offers;
    }

    public ImageUrls getImageUrls() {
        return imageUrls;
    }

    public Price getFlipkartSellingPrice() {
        return flipkartSellingPrice;
    }

    public Price getFlipkartSpecialPrice() {
        return flipkartSpecialPrice;
    }

    public Price getAmazonSellingPrice() {
        return amazonSellingPrice;
    }

    public Boolean getCodAvailable() {
        return codAvailable;
    }

    public String getAmazonAvailability() {
        return amazonAvailability;
    }

    public String getEligibleForPrime() {
        return eligibleForPrime;
    }

    public static class Price implements Serializable {
        @SerializedName("amount")
        private Integer amount;
        @SerializedName("currency")
        private String currency;

        public Integer getAmount() {
            return amount;
        }

        public String getCurrency() {
            return currency;
        }
    }

    public static class ImageUrls implements Serializable {
        /**
         * The JSON keys "200x200" and "400x400" are not valid Java identifiers, so they map to
         * image200 and image400, read through get200x200 and get400x400.
         */
        @SerializedName("200x200")
        private String image200;
        @SerializedName("400x400")
        private String image400;

        public String get200x200() {
            return image200;
        }

        public String get400x400() {
            return image400;
        }
    }
}
