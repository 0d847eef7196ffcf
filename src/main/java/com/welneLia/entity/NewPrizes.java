/*
 * Holds a success flag, a "transfers" list of Transfers entries, and a "prizes" list that reuses
 * the Prizes type nested in PrizeList.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class NewPrizes implements Serializable {
    @SerializedName("success")
    private boolean success;
    @SerializedName("transfers")
    private ArrayList<Transfers> transferses = new ArrayList<>();
    @SerializedName("prizes")
    private ArrayList<PrizeList.Prizes> newPrizeLists = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<Transfers> getTransferses() {
        return transferses;
    }

    public ArrayList<PrizeList.Prizes> getNewPrizeLists() {
        return newPrizeLists;
    }

    /**
     * One transfer with an integer id, an amount kept as a string, and a description.
     */
    public static class Transfers implements Serializable {
        @SerializedName("id")
        private int id;
        /**
         * amount defaults to "", but description has no default, so description is null when its
         * key is missing.
         */
        @SerializedName("amount")
        private String amount = "";
        @SerializedName("description")
        private String description;

        public int getId() {
            return id;
        }

        public String getAmount() {
            return amount;
        }

        public String getDescription() {
            return description;
        }
    }
}
