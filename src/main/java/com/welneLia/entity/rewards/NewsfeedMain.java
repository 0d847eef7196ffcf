/*
 * Gson fills this object from a newsfeed page response. It holds a success flag, a count, whether
 * the user may post, and the NewsfeedData items. It only exposes them through getters. There are
 * no setters, so the values stay as parsed.
 */
package com.welneLia.entity.rewards;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class NewsfeedMain implements Serializable {
    @SerializedName("success")
    private boolean success;
    @SerializedName("count")
    private int count;
    @SerializedName("postable")
    private Boolean postable = false;
    @SerializedName("results")
    private ArrayList<NewsfeedData> results = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public int getCount() {
        return count;
    }

    public Boolean getPostable() {
        return postable;
    }

    public ArrayList<NewsfeedData> getResults() {
        return results;
    }
}
