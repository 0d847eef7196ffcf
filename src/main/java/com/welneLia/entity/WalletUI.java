/*
 * Pairs a wallet's name and amount with the Android TextView and CheckBox that show it, plus a
 * checked flag and a hide-deals flag. It is not Serializable.
 */
package com.welneLia.entity;

import android.widget.CheckBox;
import android.widget.TextView;

public class WalletUI {
    public String walletName;
    public Double walletAmount;
    public TextView tvWalletName;
    public CheckBox checkBox;
    public TextView tvDeductionAmount;
    public boolean isChecked = false;
    public boolean isHideDeals = false;
    int id;

    public WalletUI() {}

    /**
     * The double amount is autoboxed into the Double field; the no-argument constructor leaves
     * walletAmount null.
     */
    public WalletUI(String walletName, double walletAmount, boolean isHideDeals) {
        this.walletName = walletName;
        this.walletAmount = walletAmount;
        this.isHideDeals = isHideDeals;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
