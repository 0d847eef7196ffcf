/*
 * Models a response that lists scheduled matches. It also carries a server time string, banners,
 * and the user's rank, points and coin count. Each MatchSchedule nests two team objects, an
 * optional user prediction and a set of boolean status flags, and each Banner nests a list of
 * zones. Gson fills all of it from the annotated keys. On a schedule, only the prediction and the
 * show-prediction flag have setters, so those are the parts callers change after parsing.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MatchData implements Serializable {
    @SerializedName("match_schedules")
    private ArrayList<MatchSchedule> matchSchedules = new ArrayList<>();
    /**
     * Kept as the raw string from the JSON; nothing here parses it.
     */
    @SerializedName("current_time")
    private String currentTime = "";
    @SerializedName("banners")
    private ArrayList<Banner> bannerArrayList = new ArrayList<>();
    /**
     * rank and userPoints are strings with no default, so they are null when their keys are
     * absent, unlike currentTime, which stays "".
     */
    @SerializedName("rank")
    private String rank;
    @SerializedName("user_points")
    private String userPoints;
    /**
     * Boxed Integer, so a missing key gives null instead of 0; unboxing that null straight into an
     * int throws NullPointerException.
     */
    @SerializedName("advantage_coins")
    private Integer advantageCoins;

    public ArrayList<MatchSchedule> getMatchSchedules() {
        return matchSchedules;
    }

    public void setMatchSchedules(ArrayList<MatchSchedule> matchSchedules) {
        this.matchSchedules = matchSchedules;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public ArrayList<Banner> getBannerArrayList() {
        return bannerArrayList;
    }

    public String getRank() {
        return rank;
    }

    public String getUserPoints() {
        return userPoints;
    }

    public Integer getAdvantageCoins() {
        return advantageCoins;
    }

    /**
     * One scheduled match as Gson reads it, plus one unannotated flag.
     */
    public static class MatchSchedule implements Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("date")
        private String date = "";
        @SerializedName("time")
        private String time = "";
        @SerializedName("description")
        private String description = "";
        @SerializedName("venue")
        private String venue = "";
        /**
         * Defaults to the string "0", so a schedule without points reads as "0" rather than "".
         */
        @SerializedName("points")
        private String points = "0";
        /**
         * result, winningTeamId and userPrediction have no initializer and stay null when their
         * keys are missing.
         */
        @SerializedName("result")
        private String result;
        @SerializedName("score_link")
        private String scoreLink = "";
        /**
         * This is a string while team ids are ints, so matching a winner needs a conversion: team
         * id 12 matches when this field is "12".
         */
        @SerializedName("winning_team_id")
        private String winningTeamId;
        /**
         * Both team objects start as fresh instances, so getTeam1 and getTeam2 return non-null
         * objects unless the JSON sends null.
         */
        @SerializedName("team1")
        private Team1 team1 = new Team1();
        @SerializedName("team2")
        private Team2 team2 = new Team2();
        @SerializedName("user_prediction")
        private UserPrediction userPrediction;
        /**
         * Every status flag defaults to false when absent. Nothing here enforces any combination
         * between them, such as live and matchOver both being true.
         */
        @SerializedName("live")
        private boolean live;
        @SerializedName("match_over")
        private boolean matchOver;
        @SerializedName("match_timer")
        private boolean matchTimer;
        @SerializedName("declare")
        private boolean declare;
        @SerializedName("abandon")
        private boolean abandon;
        @SerializedName("draw")
        private boolean draw;
        @SerializedName("draw_button")
        private boolean drawButton;
        private boolean shouldShowPrediction;

        public int getId() {
            return id;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

        public String getDescription() {
            return description;
        }

        public String getVenue() {
            return venue;
        }

        public String getPoints() {
            return points;
        }

        public String getResult() {
            return result;
        }

        public String getScoreLink() {
            return scoreLink;
        }

        public String getWinningTeamId() {
            return winningTeamId;
        }

        public Team1 getTeam1() {
            return team1;
        }

        public Team2 getTeam2() {
            return team2;
        }

        public UserPrediction getUserPrediction() {
            return userPrediction;
        }

        /**
         * Lets callers attach or replace a prediction on an already parsed schedule.
         */
        public void setUserPrediction(UserPrediction userPrediction) {
            this.userPrediction = userPrediction;
        }

        public boolean isLive() {
            return live;
        }

        public boolean isMatchOver() {
            return matchOver;
        }

        public boolean isMatchTimer() {
            return matchTimer;
        }

        public boolean isDeclare() {
            return declare;
        }

        public boolean isAbandon() {
            return abandon;
        }

        public boolean isDraw() {
            return draw;
        }

        public boolean isDrawButton() {
            return drawButton;
        }

        public boolean isShouldShowPrediction() {
            return shouldShowPrediction;
        }

        public void setShouldShowPrediction(boolean shouldShowPrediction) {
            this.shouldShowPrediction = shouldShowPrediction;
        }
    }

    /**
     * Reads the name and icon from "team1" and "team1_icon"; Team2 mirrors it with the "team2"
     * keys, so the two classes are not interchangeable.
     */
    public static class Team1 implements Serializable {
        @SerializedName("team_id")
        private int teamId;
        @SerializedName("team1")
        private String team1 = "";
        @SerializedName("team1_icon")
        private String team1Icon = "";

        public int getTeamId() {
            return teamId;
        }

        public String getTeam1() {
            return team1;
        }

        public String getTeam1Icon() {
            return team1Icon;
        }
    }

    public static class Team2 implements Serializable {
        @SerializedName("team_id")
        private int teamId;
        @SerializedName("team2")
        private String team2 = "";
        @SerializedName("team2_icon")
        private String team2Icon = "";

        public int getTeamId() {
            return teamId;
        }

        public String getTeam2() {
            return team2;
        }

        public String getTeam2Icon() {
            return team2Icon;
        }
    }

    public static class Banner implements Serializable {
        @SerializedName("image")
        private String image = "";
        @SerializedName("link")
        private String link = "";
        /**
         * A banner's zone list starts empty, and each BannerZones entry carries one zone name.
         */
        @SerializedName("banner_zones")
        private List<BannerZones> bannerZones = new ArrayList<>();

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public List<BannerZones> getBannerZones() {
            return bannerZones;
        }
    }

    public static class BannerZones implements Serializable {
        @SerializedName("zone_name")
        private String zoneName = "";

        public String getZoneName() {
            return zoneName;
        }
    }

    /**
     * Unlike the other nested types, its string fields have no defaults and read null when absent;
     * teamId reads 0.
     */
    public static class TeamItem implements Serializable {
        @SerializedName("team_id")
        private int teamId;
        @SerializedName("name")
        private String name;
        @SerializedName("player_image")
        private String playerImage;
        @SerializedName("role")
        private String role;

        public int getTeamId() {
            return teamId;
        }

        public String getName() {
            return name;
        }

        public String getPlayerImage() {
            return playerImage;
        }

        public String getRole() {
            return role;
        }
    }
}
