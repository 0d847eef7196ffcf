/*
 * Gives typed access to the twenty child views of the hobby_feed_items layout, whose root is a
 * CardView. The inflate overloads build the tree and hand its root to bind. bind finds every child
 * by ID in a fixed order, treats all of them as required, and builds the object through the
 * private constructor only when none is missing. The poll, chart, pager, image and action views
 * are therefore all mandatory parts of each inflated item, even when a given item leaves some of
 * them unused.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.ui.NetworkImageView;
import com.github.mikephil.charting.charts.BarChart;
import com.pkmmte.view.CircularImageView;
import com.welneLia.R;

public final class HobbyFeedItemsBinding implements ViewBinding {
  /**
   * Returned by getRoot as a CardView; bind performs that cast only after all twenty child lookups
   * have passed.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Typed as BarChart from the charting library. The view under R.id.barchart must be that class
   * or a subclass, or the assignment in bind fails.
   */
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
  public final ViewPager newsFeedPager;

  /**
   * A CircularImageView from an external view library rather than a platform widget, so the layout
   * must declare that same class for bind's cast to succeed.
   */
  @NonNull
  public final CircularImageView newsItemPic;

  @NonNull
  public final TextView newsText;

  /**
   * A Volley NetworkImageView, so the layout must declare that class or a subclass for bind's cast
   * to succeed.
   */
  @NonNull
  public final NetworkImageView newsfeedImage;

  @NonNull
  public final TextView pollQuestion;

  @NonNull
  public final Button postDelete;

  @NonNull
  public final Button postEdit;

  @NonNull
  public final ImageButton postReport;

  @NonNull
  public final Button postShare;

  @NonNull
  public final LinearLayout rgPollOptions;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView totalCommentCount;

  @NonNull
  public final TextView totalLikeCount;

  /**
   * Private, so every instance is created by bind after all twenty references have been found
   * non-null.
   */
  private HobbyFeedItemsBinding(@NonNull CardView rootView, @NonNull BarChart barchart,
      @NonNull Button btnPollApply, @NonNull TextView customMessage, @NonNull ImageView imgLike,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llLike, @NonNull TextView newsDate,
      @NonNull ViewPager newsFeedPager, @NonNull CircularImageView newsItemPic,
      @NonNull TextView newsText, @NonNull NetworkImageView newsfeedImage,
      @NonNull TextView pollQuestion, @NonNull Button postDelete, @NonNull Button postEdit,
      @NonNull ImageButton postReport, @NonNull Button postShare,
      @NonNull LinearLayout rgPollOptions, @NonNull TextView textView,
      @NonNull TextView totalCommentCount, @NonNull TextView totalLikeCount) {
    this.rootView = rootView;
    this.barchart = barchart;
    this.btnPollApply = btnPollApply;
    this.customMessage = customMessage;
    this.imgLike = imgLike;
    this.llComment = llComment;
    this.llLike = llLike;
    this.newsDate = newsDate;
    this.newsFeedPager = newsFeedPager;
    this.newsItemPic = newsItemPic;
    this.newsText = newsText;
    this.newsfeedImage = newsfeedImage;
    this.pollQuestion = pollQuestion;
    this.postDelete = postDelete;
    this.postEdit = postEdit;
    this.postReport = postReport;
    this.postShare = postShare;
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
  public static HobbyFeedItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are generated for the card root until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HobbyFeedItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens on the next line only when asked. This
    // keeps root as the card itself, which bind needs to cast to CardView. Passing attachToParent
    // as true requires a non-null parent.
    View root = inflater.inflate(R.layout.hobby_feed_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HobbyFeedItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when any lookup returns null the break exits with id still
    // naming that view. Lookups run in declaration order: if both post_edit and total_like_count
    // are absent, only post_edit is reported.
    missingId: {
      id = R.id.barchart;
      // findChildViewById matches descendants of rootView but never rootView itself. Its generic
      // result is cast at this assignment, so a non-BarChart view with this ID throws
      // ClassCastException instead of breaking.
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

      id = R.id.news_feed_pager;
      ViewPager newsFeedPager = ViewBindings.findChildViewById(rootView, id);
      if (newsFeedPager == null) {
        break missingId;
      }

      id = R.id.news_item_pic;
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

      id = R.id.post_report;
      ImageButton postReport = ViewBindings.findChildViewById(rootView, id);
      if (postReport == null) {
        break missingId;
      }

      id = R.id.post_share;
      Button postShare = ViewBindings.findChildViewById(rootView, id);
      if (postShare == null) {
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

      // Reached only after every lookup found its view.
      return new HobbyFeedItemsBinding((CardView) rootView, barchart, btnPollApply, customMessage,
          imgLike, llComment, llLike, newsDate, newsFeedPager, newsItemPic, newsText, newsfeedImage,
          pollQuestion, postDelete, postEdit, postReport, postShare, rgPollOptions, textView,
          totalCommentCount, totalLikeCount);
    }
    // Reached only through a break. getResourceName converts the stored ID into a readable name
    // such as package:id/post_edit for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
