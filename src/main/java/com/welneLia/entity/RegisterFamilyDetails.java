/*
 * Gson maps a reply carrying a boolean "success" flag and a "relations" array onto this class.
 * Each element of the array becomes a nested RelationsList, which holds one relation string and
 * one user name.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class RegisterFamilyDetails implements Serializable {
    @SerializedName("success")
    private boolean success;
    @SerializedName("relations")
    private ArrayList<RelationsList> relationsList = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<RelationsList> getRelationsList() {
        return relationsList;
    }

    public static class RelationsList implements Serializable {
        @SerializedName("relation")
        private String relation;
        @SerializedName("user_name")
        private String userName;

        public String getRelation() {
            return relation;
        }

        public String getUserName() {
            return userName;
        }
    }
}
