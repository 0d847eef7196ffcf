/*
 * Carries the six string fields of a notification record under their JSON keys. Each field can be
 * filled either by Gson or through its setter. All fields start as empty strings, so a getter
 * returns "" until it is set or deserialized. An explicit JSON null replaces that default with
 * null.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SaveNotification implements Serializable {
    @SerializedName("status")
    private String status = "";
    /**
     * The deal and display ids are kept as strings, so any numeric handling is left to the caller.
     */
    @SerializedName("deal_id")
    private String dealId = "";
    @SerializedName("img_url")
    private String imgUrl = "";
    @SerializedName("disp_id")
    private String dispId = "";
    @SerializedName("noti_desc")
    private String notiDesc = "";
    @SerializedName("noti_title")
    private String notiTitle = "";

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDealId() {
        return dealId;
    }

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDispId() {
        return dispId;
    }

    public void setDispId(String dispId) {
        this.dispId = dispId;
    }

    public String getNotiDesc() {
        return notiDesc;
    }

    public void setNotiDesc(String notiDesc) {
        this.notiDesc = notiDesc;
    }

    public String getNotiTitle() {
        return notiTitle;
    }

    public void setNotiTitle(String notiTitle) {
        this.notiTitle = notiTitle;
    }
}
