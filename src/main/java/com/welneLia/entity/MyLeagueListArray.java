/*
 * One league entry with an integer id, a name and a type from JSON, plus a local check-box flag.
 * All four have setters, so items can be edited after parsing.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MyLeagueListArray implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("league_name")
    private String leagueName = "";
    @SerializedName("league_type")
    private String leagueType = "";
    private boolean boxChecked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getLeagueType() {
        return leagueType;
    }

    public void setLeagueType(String leagueType) {
        this.leagueType = leagueType;
    }

    public boolean getBoxChecked() {
        return boxChecked;
    }

    public void setBoxChecked(boolean boxChecked) {
        this.boxChecked = boxChecked;
    }
}
