/*
 * Holds a wallet response read by Gson: a success flag, several balance figures, an info message
 * and a list of UserWalletList entries. Every field starts at a default (false, 0.00, empty string
 * or empty list), so a key missing from the JSON leaves that default in place. Getters and setters
 * only read and write the fields; no amount is derived from another.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyWallet implements Serializable {

    @SerializedName("success")
    private boolean success = false;

    /**
     * JSON key names differ from field names here: pending_amount fills pendIngBalance,
     * init_balance fills walletBalance and value fills giftCardValue, so renaming a field leaves
     * parsing unchanged but editing an annotation string does not.
     */
    @SerializedName("pending_amount")
    private double pendIngBalance = 0.00;

    @SerializedName("init_balance")
    private double walletBalance = 0.00;

    @SerializedName("usable_balance")
    private double usableWalletBalance = 0.00;

    @SerializedName("total_balance")
    private double totalWalletBalance = 0.00;

    @SerializedName("value")
    private double giftCardValue = 0.00;

    @SerializedName("info")
    private String info ="";

    /**
     * Begins as an empty list, so code reading it can iterate without a null check unless
     * setUserWalletLists is given null.
     */
    @SerializedName("user_credit_wallets")
    private List<UserWalletList> userWalletLists = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public double getWalletBalance() {
        return walletBalance;
    }

    public double getPendIngBalance() {
        return pendIngBalance;
    }

    public void setPendIngBalance(double pendIngBalance) {
        this.pendIngBalance = pendIngBalance;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setWalletBalance(double walletBalance) {
        this.walletBalance = walletBalance;
    }

    public double getGiftCardValue() {
        return giftCardValue;
    }

    public String getInfo() {
        return info;
    }

    public void setGiftCardValue(double giftCardValue) {
        this.giftCardValue = giftCardValue;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public double getUsableWalletBalance() {
        return usableWalletBalance;
    }

    public void setUsableWalletBalance(double usableWalletBalance) {
        this.usableWalletBalance = usableWalletBalance;
    }

    public List<UserWalletList> getUserWalletLists() {
        return userWalletLists;
    }

    public void setUserWalletLists(List<UserWalletList> userWalletLists) {
        this.userWalletLists = userWalletLists;
    }

    public double getTotalWalletBalance() {
        return totalWalletBalance;
    }

    public void setTotalWalletBalance(double totalWalletBalance) {
        this.totalWalletBalance = totalWalletBalance;
    }
}
