/*
 * One node of the leaderboard tree. It holds a name, an integer type, a rank and points, child
 * nodes of the same class under "section_list", and ranked entries under "leagues_list".
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class LeaderBoardLeagueArray implements Serializable {
    @SerializedName("name")
    private String name = "";
    @SerializedName("type")
    private int type;
    @SerializedName("rank")
    private int rank;
    @SerializedName("point")
    private int point;
    /**
     * Recursive field: Gson builds nested sections to whatever depth the JSON has, and a node
     * without this key keeps an empty list.
     */
    @SerializedName("section_list")
    private ArrayList<LeaderBoardLeagueArray> sectionList = new ArrayList<>();
    @SerializedName("leagues_list")
    private ArrayList<LeaderboardLeaguesList> leaguesList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getRank() {
        return rank;
    }

    public int getPoint() {
        return point;
    }

    public ArrayList<LeaderBoardLeagueArray> getSectionList() {
        return sectionList;
    }

    public ArrayList<LeaderboardLeaguesList> getLeaguesList() {
        return leaguesList;
    }
}
