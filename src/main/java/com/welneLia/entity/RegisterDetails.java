/*
 * Reads a registration response: a string success value, a UserDetails object under "user", and
 * the Info type nested in RegisterCorporateDetails under "info".
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class RegisterDetails implements Serializable {
    @SerializedName("success")
    private String success = "";
    /**
     * Both nested objects start as fresh instances, so their getters are non-null when the keys
     * are absent.
     */
    @SerializedName("user")
    private UserDetails userDetails = new UserDetails();
    @SerializedName("info")
    private RegisterCorporateDetails.Info info = new RegisterCorporateDetails.Info();

    public String getSuccess() {
        return success;
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }

    public RegisterCorporateDetails.Info getInfo() {
        return info;
    }
}
