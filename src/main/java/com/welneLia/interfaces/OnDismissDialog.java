/*
 * Callback through which a dialog reports the final like count, comment count, liked flag, poll
 * options, image and message for one list position, or reports that the item at a position was
 * removed.
 */
package com.welneLia.interfaces;

import com.welneLia.entity.rewards.NewsfeedData;

import java.util.ArrayList;

public interface OnDismissDialog {
    void onDismiss(int position, int likeCount, int commentCount, boolean isLiked,
                   ArrayList<NewsfeedData.PollOptions> pollOptions, String buzzImage, String customMessage);

    void onItemRemoved(int position);
}
