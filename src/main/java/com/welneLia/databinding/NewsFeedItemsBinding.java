/*
 * Gives typed access to the views of the news_feed_items layout, whose root is a CardView. Both
 * inflate overloads end in bind, which resolves seventeen descendants by id in a fixed order. It
 * builds the binding only if none is missing; the first missing id stops the lookups and is
 * reported in the thrown exception. No view here is wrapped in a nested binding, and every field
 * is final and set once in the private constructor.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.ui.NetworkImageView;
import com.github.mikephil.charting.charts.BarChart;
import com.pkmmte.view.CircularImageView;
import com.welneLia.R;

public final class NewsFeedItemsBinding implements ViewBinding {
  /**
   * bind casts the view it was given to CardView, so a layout with another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final BarChart barchart;

  @NonNull
  public final Button btnPollApply;

  @NonNull
  public final TextView customMessage;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final TextView newsDate;

  @NonNull
  public final CircularImageView newsItemPic;

  @NonNull
  public final TextView newsText;

  @NonNull
  public final NetworkImageView newsfeedImage;

  @NonNull
  public final TextView pollQuestion;

  @NonNull
  public final Button postDelete;

  @NonNull
  public final Button postEdit;

  @NonNull
  public final LinearLayout rgPollOptions;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView totalCommentCount;

  @NonNull
  public final TextView totalLikeCount;

  /**
   * Private, so every instance comes from bind with all seventeen views already found.
   */
  private NewsFeedItemsBinding(@NonNull CardView rootView, @NonNull BarChart barchart,
      @NonNull Button btnPollApply, @NonNull TextView customMessage, @NonNull ImageView imgLike,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llLike, @NonNull TextView newsDate,
      @NonNull CircularImageView newsItemPic, @NonNull TextView newsText,
      @NonNull NetworkImageView newsfeedImage, @NonNull TextView pollQuestion,
      @NonNull Button postDelete, @NonNull Button postEdit, @NonNull LinearLayout rgPollOptions,
      @NonNull TextView textView, @NonNull TextView totalCommentCount,
      @NonNull TextView totalLikeCount) {
    this.rootView = rootView;
    this.barchart = barchart;
    this.btnPollApply = btnPollApply;
    this.customMessage = customMessage;
    this.imgLike = imgLike;
    this.llComment = llComment;
    this.llLike = llLike;
    this.newsDate = newsDate;
    this.newsItemPic = newsItemPic;
    this.newsText = newsText;
    this.newsfeedImage = newsfeedImage;
    this.pollQuestion = pollQuestion;
    this.postDelete = postDelete;
    this.postEdit = postEdit;
    this.rgPollOptions = rgPollOptions;
    this.textView = textView;
    this.totalCommentCount = totalCommentCount;
    this.totalLikeCount = totalLikeCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFeedItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new root is neither attached nor given layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFeedItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new root rather than the parent; attaching,
    // if wanted, happens on the next lines.
    View root = inflater.inflate(R.layout.news_feed_items, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFeedItemsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.barchart;
      // The search covers the descendants of rootView. The cast to the declared type means a view
      // with the right id but the wrong class throws ClassCastException rather than being reported
      // as missing.
      BarChart barchart = ViewBindings.findChildViewById(rootView, id);
      if (barchart == null) {
        break missingId;
      }

      id = R.id.btn_poll_apply;
      Button btnPollApply = ViewBindings.findChildViewById(rootView, id);
      if (btnPollApply == null) {
        break missingId;
      }

      id = R.id.custom_message;
      TextView customMessage = ViewBindings.findChildViewById(rootView, id);
      if (customMessage == null) {
        break missingId;
      }

      id = R.id.img_like;
      ImageView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.news_date;
      TextView newsDate = ViewBindings.findChildViewById(rootView, id);
      if (newsDate == null) {
        break missingId;
      }

      id = R.id.news_item_pic;
      // The same typed cast applies to third-party view classes, so the layout must use exactly
      // this class or a subclass.
      CircularImageView newsItemPic = ViewBindings.findChildViewById(rootView, id);
      if (newsItemPic == null) {
        break missingId;
      }

      id = R.id.news_text;
      TextView newsText = ViewBindings.findChildViewById(rootView, id);
      if (newsText == null) {
        break missingId;
      }

      id = R.id.newsfeed_image;
      NetworkImageView newsfeedImage = ViewBindings.findChildViewById(rootView, id);
      if (newsfeedImage == null) {
        break missingId;
      }

      id = R.id.poll_question;
      TextView pollQuestion = ViewBindings.findChildViewById(rootView, id);
      if (pollQuestion == null) {
        break missingId;
      }

      id = R.id.post_delete;
      Button postDelete = ViewBindings.findChildViewById(rootView, id);
      if (postDelete == null) {
        break missingId;
      }

      id = R.id.post_edit;
      Button postEdit = ViewBindings.findChildViewById(rootView, id);
      if (postEdit == null) {
        break missingId;
      }

      id = R.id.rg_poll_options;
      LinearLayout rgPollOptions = ViewBindings.findChildViewById(rootView, id);
      if (rgPollOptions == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.total_comment_count;
      TextView totalCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCommentCount == null) {
        break missingId;
      }

      id = R.id.total_like_count;
      TextView totalLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (totalLikeCount == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeeded.
      return new NewsFeedItemsBinding((CardView) rootView, barchart, btnPollApply, customMessage,
          imgLike, llComment, llLike, newsDate, newsItemPic, newsText, newsfeedImage, pollQuestion,
          postDelete, postEdit, rgPollOptions, textView, totalCommentCount, totalLikeCount);
    }
    // Only the first missing view is reported. For example, if both news_text and post_edit are
    // absent, the block is left at news_text and the message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a partly filled binding never exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
