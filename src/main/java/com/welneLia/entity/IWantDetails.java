/*
 * Reads a success flag and an info string from a response; info stays "" and success stays false
 * when those keys are missing.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IWantDetails implements Serializable {
    @SerializedName("success")
    private boolean success;
    @SerializedName("info")
    private String info = "";

    public boolean isSuccess() {
        return success;
    }

    public String getInfo() {
        return info;
    }
}
