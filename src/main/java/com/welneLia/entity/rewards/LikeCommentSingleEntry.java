/*
 * Holds one like or comment entry: user ids, the poster's name, email, designation, icon, comment
 * text, creation time and a deletable flag. All are read-only after Gson fills them.
 */
package com.welneLia.entity.rewards;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LikeCommentSingleEntry implements Serializable {
    /**
     * Both ids are primitives, so whichever key a reply lacks reads as 0.
     */
    @SerializedName("like_user_id")
    private int likeUserId;
    @SerializedName("comment_user_id")
    private int commentUserId;
    @SerializedName("full_name")
    private String fullName = "";
    /**
     * Email, designation and createdAt have no defaults and are null when missing. Name, icon and
     * comments default to empty strings.
     */
    @SerializedName("email")
    private String email;
    @SerializedName("designation")
    private String designation;
    @SerializedName("icon")
    private String icon = "";
    @SerializedName("comments")
    private String comments = "";
    @SerializedName("created_at")
    private String createdAt;
    /**
     * A Boolean starting at false. An explicit JSON null sets it to null, and unboxing
     * getDeletable() would then throw.
     */
    @SerializedName("deletable")
    private Boolean deletable = false;

    public int getLikeUserId() {
        return likeUserId;
    }

    public int getCommentUserId() {
        return commentUserId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getEmail() {
        return email;
    }

    public String getDesignation() {
        return designation;
    }

    public String getIcon() {
        return icon;
    }

    public String getComments() {
        return comments;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Boolean getDeletable() {
        return deletable;
    }
}
