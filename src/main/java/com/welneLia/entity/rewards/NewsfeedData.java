/*
 * Holds one newsfeed item: content, giver and receiver, like and comment counts, flags, and
 * optional poll data with PollOptions rows. Gson fills the fields. Setters and the like counters
 * then let the screen update counts, the liked flag, the custom message, the image and the poll
 * options locally, with no server call.
 */
package com.welneLia.entity.rewards;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class NewsfeedData implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("newsfeed_type")
    private String newsfeedType = "";
    @SerializedName("content")
    private String content = "";
    /**
     * customMessage, buzzImage and both full names have no defaults and are null when missing.
     */
    @SerializedName("custom_message")
    private String customMessage;
    @SerializedName("buzz_image")
    private String buzzImage;
    @SerializedName("icon")
    private String icon = "";
    @SerializedName("created_at")
    private String createdAt = "";
    @SerializedName("giver_id")
    private int giverId;
    @SerializedName("giver_full_name")
    private String giverFullName;
    @SerializedName("receiver_id")
    private int receiverId;
    @SerializedName("receiver_full_name")
    private String receiverFullName;
    /**
     * Changes locally through setTotalLikes, increaseALike and decreaseALike.
     */
    @SerializedName("total_likes")
    private int totalLikes;
    @SerializedName("total_comments")
    private int totalComments;
    /**
     * Nothing updates this flag automatically when the like counters change, so callers must call
     * setIsLiked alongside them.
     */
    @SerializedName("is_liked")
    private boolean isLiked;
    @SerializedName("deletable")
    private boolean deletable;
    /**
     * Defaults to true, so an item whose reply lacks "not_expired" reads as not expired.
     */
    @SerializedName("not_expired")
    private boolean notExpired = true;
    @SerializedName("poll_id")
    private int pollId;
    @SerializedName("poll_question")
    private String pollQuestion = "";
    /**
     * Starts empty, so non-poll items return an empty list. setPollOptions replaces the list
     * reference outright.
     */
    @SerializedName("poll_options")
    private ArrayList<PollOptions> pollOptions = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getNewsfeedType() {
        return newsfeedType;
    }

    public String getContent() {
        return content;
    }

    public String getCustomMessage() {
        return customMessage;
    }

    public void setCustomMessage(String customMessage) {
        this.customMessage = customMessage;
    }

    public String getBuzzImage() {
        return buzzImage;
    }

    public void setBuzzImage(String buzzImage) {
        this.buzzImage = buzzImage;
    }

    public String getIcon() {
        return icon;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getGiverId() {
        return giverId;
    }

    public String getGiverFullName() {
        return giverFullName;
    }

    public int getReceiverId() {
        return receiverId;
    }

    public String getReceiverFullName() {
        return receiverFullName;
    }

    public int getTotalLikes() {
        return totalLikes;
    }

    public void setTotalLikes(int totalLikes) {
        this.totalLikes = totalLikes;
    }

    public int getTotalComments() {
        return totalComments;
    }

    public void setTotalComments(int totalComments) {
        this.totalComments = totalComments;
    }

    /**
     * The getter for isLiked is named getIsLiked.
     */
    public boolean getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public boolean isNotExpired() {
        return notExpired;
    }

    public int getPollId() {
        return pollId;
    }

    public String getPollQuestion() {
        return pollQuestion;
    }

    public ArrayList<PollOptions> getPollOptions() {
        return pollOptions;
    }

    public void setPollOptions(ArrayList<PollOptions> pollOptions) {
        this.pollOptions = pollOptions;
    }

    /**
     * Has no upper bound; each call adds exactly one.
     */
    public void increaseALike() {
        totalLikes++;
    }

    /**
     * Stops at zero: a count of 1 drops to 0, and a further call leaves it at 0.
     */
    public void decreaseALike() {
        if (totalLikes > 0) totalLikes--;
    }

    public static class PollOptions implements Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("title")
        private String title = "";
        /**
         * A boxed Integer starting at 0. An explicit JSON null makes getCount() return null.
         */
        @SerializedName("count")
        private Integer count = 0;
        /**
         * A primitive, so a missing "checked" key reads as false.
         */
        @SerializedName("checked")
        private boolean checked;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public Integer getCount() {
            return count;
        }

        public boolean getChecked() {
            return checked;
        }
    }
}
