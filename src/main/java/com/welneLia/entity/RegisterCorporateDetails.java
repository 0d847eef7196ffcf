/*
 * Reads a corporate registration response: a string success value, separate success and failure
 * messages, and a nested Info object. Info holds a card id and lists of phone numbers and emails,
 * and RegisterDetails reuses it.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class RegisterCorporateDetails implements Serializable {
    @SerializedName("success")
    private String success = "";
    @SerializedName("info_success")
    private String infoSuccess = "";
    @SerializedName("info_failure")
    private String infoFailure = "";
    /**
     * Info starts as a fresh object, so getInfo is non-null unless the JSON sends null for "info".
     */
    @SerializedName("info")
    private Info info = new Info();

    public String getSuccess() {
        return success;
    }

    public String getInfoSuccess() {
        return infoSuccess;
    }

    public String getInfoFailure() {
        return infoFailure;
    }

    public Info getInfo() {
        return info;
    }

    public static class Info implements Serializable {
        @SerializedName("card_id")
        private String cardId = "";
        /**
         * Phone and email are JSON arrays, so several values under one key arrive as a list.
         */
        @SerializedName("phone")
        private ArrayList<String> phoneNo = new ArrayList<>();
        @SerializedName("email")
        private ArrayList<String> emailId = new ArrayList<>();

        public String getCardId() {
            return cardId;
        }

        public ArrayList<String> getPhoneNo() {
            return phoneNo;
        }

        public ArrayList<String> getEmailId() {
            return emailId;
        }
    }
}
