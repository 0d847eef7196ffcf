/*
 * Holds a success flag and every program from "all_programs". Each is an AllProgram with an id, a
 * live flag, a title, rules, a league type and a banner.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class ProgramStatus implements Serializable {
    @SerializedName("success")
    private boolean success;
    @SerializedName("all_programs")
    private ArrayList<AllProgram> allPrograms = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<AllProgram> getAllPrograms() {
        return allPrograms;
    }

    public static class AllProgram implements Serializable {
        @SerializedName("id")
        private int id;
        /**
         * A boolean from "program_live" that is false when absent, so a program missing the key
         * counts as not live.
         */
        @SerializedName("program_live")
        private boolean programLive;
        @SerializedName("program_title")
        private String programTitle = "";
        @SerializedName("rules")
        private String rules = "";
        @SerializedName("league_type")
        private String leagueType = "";
        /**
         * The only string field in AllProgram without a default, so it is null rather than "" when
         * the key is absent; check it before loading.
         */
        @SerializedName("program_banner")
        private String programBanner;

        public int getId() {
            return id;
        }

        public boolean isProgramLive() {
            return programLive;
        }

        public String getProgramTitle() {
            return programTitle;
        }

        public String getRules() {
            return rules;
        }

        public String getLeagueType() {
            return leagueType;
        }

        public String getProgramBanner() {
            return programBanner;
        }
    }
}
