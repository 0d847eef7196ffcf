/*
 * One ranked row inside a league: rank, points, a user name and a corporate name. All four are
 * mapped by Gson and settable, so a row can also be built or edited in code.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LeaderboardLeaguesList implements Serializable {
    /**
     * int fields read 0 when absent, so a missing rank cannot be told apart from a rank of 0.
     */
    @SerializedName("rank")
    private int rank;
    @SerializedName("point")
    private int point;
    @SerializedName("user_name")
    private String user_name = "";
    @SerializedName("corporate_name")
    private String corporate_name = "";

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCorporate_name() {
        return corporate_name;
    }

    public void setCorporate_name(String corporate_name) {
        this.corporate_name = corporate_name;
    }
}
