/*
 * Wraps one product entry: the base information, optional shipping information, a cashback amount,
 * two source flags and an Amazon URL. Shipping charges reuse ProductBaseInfoV1.Price.
 */
package com.welneLia.entity.flipkart;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ProductInfoList implements Serializable {
    @SerializedName("productBaseInfoV1")
    private ProductBaseInfoV1 productBaseInfoV1 = new ProductBaseInfoV1();
    /**
     * No default, unlike productBaseInfoV1, so this is null when "productShippingInfoV1" is
     * missing.
     */
    @SerializedName("productShippingInfoV1")
    private ProductShippingInfoV1 productShippingInfoV1;
    @SerializedName("cashback_amount")
    private int cashbackAmount;
    /**
     * The flipkart and amazon flags are independent booleans. Nothing here keeps them from both
     * being true, or both false.
     */
    @SerializedName("flipkart")
    private boolean flipkart;
    @SerializedName("amazon")
    private boolean amazon;
    @SerializedName("amazon_url")
    private String amazonUrl = "";

    public ProductBaseInfoV1 getProductBaseInfoV1() {
        return productBaseInfoV1;
    }

    public ProductShippingInfoV1 getProductShippingInfoV1() {
        return productShippingInfoV1;
    }

    public int getCashbackAmount() {
        return cashbackAmount;
    }

    public boolean isFlipkart() {
        return flipkart;
    }

    public boolean isAmazon() {
        return amazon;
    }

    public String getAmazonUrl() {
        return amazonUrl;
    }

    public static class ProductShippingInfoV1 implements Serializable {
        /**
         * Reuses ProductBaseInfoV1.Price, so its amount is a boxed Integer that may be null.
         */
        @SerializedName("shippingCharges")
        private ProductBaseInfoV1.Price shippingCharges;
        @SerializedName("estimatedDeliveryTime")
        private String estimatedDeliveryTime;

        public ProductBaseInfoV1.Price getShippingCharges() {
            return shippingCharges;
        }

        public String getEstimatedDeliveryTime() {
            return estimatedDeliveryTime;
        }
    }
}
