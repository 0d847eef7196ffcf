/*
 * Holds a success flag and the "leagues" array parsed into MyLeagueListArray items. The list
 * starts empty, so it is non-null when the key is missing.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class MyLeagueList implements Serializable {
    @SerializedName("success")
    private boolean success;
    @SerializedName("leagues")
    private ArrayList<MyLeagueListArray> myLeagueList = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<MyLeagueListArray> getMyLeagueList() {
        return myLeagueList;
    }
}
