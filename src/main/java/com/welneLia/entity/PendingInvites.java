/*
 * Lists pending league invites: a success flag and an "invites" array of Invites. Each invite has
 * an integer id, a league name and a description.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class PendingInvites implements Serializable {
    @SerializedName("success")
    private boolean success;
    @SerializedName("invites")
    private ArrayList<Invites> invites = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<Invites> getInvites() {
        return invites;
    }

    public static class Invites implements Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("league_name")
        private String leagueName = "";
        /**
         * Unlike leagueName, which defaults to "", description has no initializer and is null when
         * its key is missing.
         */
        @SerializedName("description")
        private String description;

        public int getId() {
            return id;
        }

        public String getLeagueName() {
            return leagueName;
        }

        public String getDescription() {
            return description;
        }
    }
}
