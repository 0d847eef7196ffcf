/*
 * Gson model of a symptom reply. It holds three lists of SymptomType items, plus one SymptomType
 * for the user's saved answer. Callers read the lists through the getters and can tick entries via
 * SymptomType.setSelected.
 */
package com.welneLia.kotlin.health.symptom.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class SymptomResponse implements Serializable {
    @SerializedName("success")
    private Boolean success;
    @SerializedName("info")
    private String info;
    /**
     * The three lists start empty, so a reply without the key gives an empty list instead of null;
     * an explicit JSON null still overwrites it with null.
     */
    @SerializedName("userprofiles")
    private ArrayList<SymptomType> userprofiles = new ArrayList<>();
    @SerializedName("circumstantials")
    private ArrayList<SymptomType> circumstantials = new ArrayList<>();
    @SerializedName("symptotics")
    private ArrayList<SymptomType> symptotics = new ArrayList<>();
    /**
     * A single item, not a list; null when the reply leaves it out.
     */
    @SerializedName("user_symptotic_response")
    private SymptomType userSymptoticResponse;

    public Boolean getSuccess() {
        return success;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Returns the stored list itself, not a copy, so adding, removing or ticking items changes
     * this response.
     */
    public ArrayList<SymptomType> getUserprofiles() {
        return userprofiles;
    }

    public ArrayList<SymptomType> getCircumstantials() {
        return circumstantials;
    }

    public ArrayList<SymptomType> getSymptotics() {
        return symptotics;
    }

    public SymptomType getUserSymptoticResponse() {
        return userSymptoticResponse;
    }
}
