/*
 * Gson fills this object from one notification entry. It holds the entry's id, the newsfeed post
 * it belongs to, its text, its icon and its creation time as a string.
 */
package com.welneLia.entity.rewards;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class NotificationResponse implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("newsfeed_id")
    private int newsfeedId;
    @SerializedName("content")
    private String content = "";
    @SerializedName("icon")
    private String icon = "";
    @SerializedName("created_at")
    private String createdAt = "";

    public int getId() {
        return id;
    }

    public int getNewsfeedId() {
        return newsfeedId;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
