/*
 * Gson model reporting whether dineout is live and its cashback message. The nested Dineout starts
 * as a new instance, so getDineout returns non-null when the key is absent.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CheckLiveAPIs implements Serializable {
    @SerializedName("dineout")
    private Dineout dineout = new Dineout();

    public Dineout getDineout() {
        return dineout;
    }

    public static class Dineout implements Serializable {
        @SerializedName("live")
        private Boolean live = false;
        @SerializedName("cashback_msg")
        private String cashbackMsg = "";

        public Boolean getLive() {
            return live;
        }

        public String getCashbackMsg() {
            return cashbackMsg;
        }
    }
}
