/*
 * Gson response listing affiliate orders: a success flag plus WalletOrders entries, each with
 * vendor, status, date, description, order id, currency_unicode string, and total and cashback
 * amounts. The list defaults to empty when the orders key is absent. The nested class is read only
 * through getters.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class AffiliateTransactions implements Serializable {
    @SerializedName("success")
    private boolean success;
    /**
     * Returned directly by the getter, so changes a caller makes to it show up in this object.
     */
    @SerializedName("orders")
    private ArrayList<WalletOrders> ordersArrayList = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<WalletOrders> getOrdersArrayList() {
        return ordersArrayList;
    }

    public static class WalletOrders implements Serializable {
        /**
         * Unlike currencyUnicode, these strings have no initializer and stay null when their keys
         * are missing.
         */
        @SerializedName("vendor_name")
        private String vendorName;
        @SerializedName("status")
        private String status;
        @SerializedName("transaction_date")
        private String transactionDate;
        @SerializedName("order_description")
        private String orderDescription;
        @SerializedName("order_id")
        private String orderId;
        @SerializedName("currency_unicode")
        private String currencyUnicode = "";
        /**
         * Amounts are doubles and stay 0.0 when absent.
         */
        @SerializedName("total_amount")
        private double totalAmount;
        @SerializedName("cashback_amount")
        private double cashbackAmount;

        public String getVendorName() {
            return vendorName;
        }

        public String getStatus() {
            return status;
        }

        public String getTransactionDate() {
            return transactionDate;
        }

        public String getOrderDescription() {
            return orderDescription;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getCurrencyUnicode() {
            return currencyUnicode;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public double getCashbackAmount() {
            return cashbackAmount;
        }
    }
}
