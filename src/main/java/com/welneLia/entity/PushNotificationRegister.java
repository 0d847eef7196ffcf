/*
 * Reads only the "success" key of a registration response, as a string that is "" when absent.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PushNotificationRegister implements Serializable {
    @SerializedName("success")
    private String success = "";

    public String getSuccess() {
        return success;
    }
}
