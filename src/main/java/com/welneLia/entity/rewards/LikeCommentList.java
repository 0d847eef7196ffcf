/*
 * Gson container for a like/comment listing: a success flag, the entries under 'results', the
 * related newsfeed item, an info string, a count and whether commenting is open. Every field
 * starts non-null, so a response missing a list or the newsfeed still yields usable objects.
 */
package com.welneLia.entity.rewards;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LikeCommentList implements Serializable {



    @SerializedName("success")
    private boolean success = false;
    @SerializedName("results")
    private ArrayList<LikeCommentSingleEntry> likeComments = new ArrayList<>();

    @SerializedName("newsfeed")
    private NewsfeedData newsFeed = new NewsfeedData();

    @SerializedName("info")
    private String info = "";

    /**
     * count comes from its own key, separate from results, so it need not equal
     * likeComments.size().
     */
    @SerializedName("count")
    private int count = 0;

    /**
     * Maps the 'is_commentable' key and is read through isCommentingLive.
     */
    @SerializedName("is_commentable")
    private boolean isCommentingLive = false;


    public NewsfeedData getNewsFeed() {
        return newsFeed;
    }

    public void setNewsFeed(NewsfeedData newsFeed) {
        this.newsFeed = newsFeed;
    }

    public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Returns the held list itself, so changes the caller makes show up in this object.
         */
        public ArrayList<LikeCommentSingleEntry> getLikeComments() {
            return likeComments;
        }

        public boolean isSuccess() {
        return success;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLikeComments(ArrayList<LikeCommentSingleEntry> likeComments) {
        this.likeComments = likeComments;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isCommentingLive() {
        return isCommentingLive;
    }

    public void setCommentingLive(boolean commentingLive) {
        isCommentingLive = commentingLive;
    }
}
