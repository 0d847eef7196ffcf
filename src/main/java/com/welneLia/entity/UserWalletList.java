/*
 * Holds one wallet entry read by Gson: an id, a name, a balance and a hide_deals flag. The class
 * has only getters.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserWalletList implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("wallet_name")
    private String walletName = "";
    /**
     * A boxed Double starting at 0. An explicit JSON null sets it to null, and unboxing
     * getBalance() into a double would then throw.
     */
    @SerializedName("balance")
    private Double balance = 0d;
    @SerializedName("hide_deals")
    private boolean hideDeals;

    public int getId() {
        return id;
    }

    public String getWalletName() {
        return walletName;
    }

    public Double getBalance() {
        return balance;
    }

    public boolean isHideDeals() {
        return hideDeals;
    }
}
