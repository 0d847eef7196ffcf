package com.welneLia.utils.chipView;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A colleague found by the colleague search, shown as a chip once picked. */
public class SimpleContact implements Serializable {
    @SerializedName("user_id")
    private int userId;
    @SerializedName("name")
    private String name = "";
    @SerializedName("email")
    private String email = "";
    @SerializedName("designation")
    private String designation = "";
    @SerializedName("image")
    private String userIcon = "";

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getDesignation() {
        return designation;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
