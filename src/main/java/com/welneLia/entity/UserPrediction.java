/*
 * Records one user's prediction for a match as Gson decodes it from JSON. It holds the chosen
 * team, the top run scorer and top wicket taker by id and by name, a margin by runs, wickets or
 * goals, a draw flag and the points earned. Every field has a getter and most have setters, so the
 * object can also be filled in code.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public  class UserPrediction implements Serializable {

    @SerializedName("id")
    private int id = 0;
    @SerializedName("match_id")
    private int matchId = 0;
    /**
     * The three ids are boxed Integers starting at 0. They become null only if the JSON sends an
     * explicit null, so callers that unbox them should allow for that.
     */
    @SerializedName("team_id")
    private Integer teamId = 0;
    @SerializedName("top_run_scorrer_player_id")
    private Integer topRunScorrerPlayerId = 0;
    @SerializedName("top_wicket_taker_player_id")
    private Integer topWicketTakerPlayerId = 0;
    @SerializedName("win_by_run")
    private String winByRun = "";
    @SerializedName("win_by_wicket")
    private String winByWicket = "";
    /**
     * Points arrive and stay as text, defaulting to "0" when the key is absent; callers must parse
     * the value to do arithmetic.
     */
    @SerializedName("total_point_earned")
    private String totalPointsEarned = "0";

    /**
     * Neither player name has an initializer, so both are null unless the JSON or a setter
     * provides them.
     */
    @SerializedName("top_wicket_taker_player_name")
    private String topWicketTakerPlayerName ;
    @SerializedName("top_run_scorrer_player_name")
    private String topRunScorrerPlayerName;
    /**
     * Goal margin, stored alongside the run and wicket margins; each is a string defaulting to ""
     * when its key is absent.
     */
    @SerializedName("win_by_goal")
    private String winByGoals = "";
    @SerializedName("win_by_draw")
    private boolean draw = false;

    public String getTopWicketTakerPlayerName() {
        return topWicketTakerPlayerName;
    }

    public void setTopWicketTakerPlayerName(String topWicketTakerPlayerName) {
        this.topWicketTakerPlayerName = topWicketTakerPlayerName;
    }

    public String getTopRunScorrerPlayerName() {
        return topRunScorrerPlayerName;
    }

    public void setTopRunScorrerPlayerName(String topRunScorrerPlayerName) {
        this.topRunScorrerPlayerName = topRunScorrerPlayerName;
    }


    public Integer getTopWicketTakerPlayerId() {
        return topWicketTakerPlayerId;
    }

    public void setTopWicketTakerPlayerId(Integer topWicketTakerPlayerId) {
        this.topWicketTakerPlayerId = topWicketTakerPlayerId;
    }

    public Integer getTopRunScorrerPlayerId() {
        return topRunScorrerPlayerId;
    }

    public void setTopRunScorrerPlayerId(Integer topRunScorrerPlayerId) {
        this.topRunScorrerPlayerId = topRunScorrerPlayerId;
    }



    public Integer getTeamId() {
        return teamId;
    }

    public String getWinByWicket() {
        return winByWicket;
    }

    public int getId() {
        return id;
    }

    public int getMatchId() {
        return matchId;
    }

    public String getWinByRun() {
        return winByRun;
    }

    public String getTotalPointsEarned(){
        return totalPointsEarned;
    }

    /**
     * Takes a primitive int and autoboxes it into the Integer field, so this setter cannot set the
     * field to null.
     */
    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public void setWinByWicket(String winByWicket) {
        this.winByWicket = winByWicket;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }



    public void setWinByRun(String winByRun) {
        this.winByRun = winByRun;
    }

    public void setTotalPointsEarned(String totalPointsEarned) {
        this.totalPointsEarned = totalPointsEarned;
    }

    public String getWinByGoals() {
        return winByGoals;
    }

    public void setWinByGoals(String winByGoals) {
        this.winByGoals = winByGoals;
    }

    public boolean isDraw() {
        return draw;
    }

    public void setDraw(boolean draw) {
        this.draw = draw;
    }


}
