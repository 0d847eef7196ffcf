/*
 * Top level of a leaderboard response: a success flag plus the "leaderboard" array. Each element
 * is parsed into a LeaderBoardLeagueArray, which may nest further sections.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class LeaderBoardData implements Serializable {
    @SerializedName("success")
    private boolean success;
    @SerializedName("leaderboard")
    private ArrayList<LeaderBoardLeagueArray> leagueBoardArray = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<LeaderBoardLeagueArray> getLeagueBoardArray() {
        return leagueBoardArray;
    }
}
