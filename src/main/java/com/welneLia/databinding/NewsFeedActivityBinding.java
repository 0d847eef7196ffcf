/*
 * Gives typed access to the views of the news_feed_activity layout. Either inflate overload builds
 * the view tree and passes its root to bind. bind looks up each required descendant by id and
 * calls the private constructor only when every one is found; otherwise it throws, naming the
 * first id it could not find. The image_viewer and toolbar views are wrapped in their own binding
 * classes before they are stored, so their inner views are reached through those fields. All
 * fields are final and set once, so a binding does not change after bind returns.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welneLia.R;

public final class NewsFeedActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind gets it by casting the view it was given, so a root that is not a
   * RelativeLayout fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView anniversaryIcon;

  @NonNull
  public final LinearLayout anniversaryParent;

  @NonNull
  public final TextView anniversaryText;

  @NonNull
  public final ImageView bdayIcon;

  @NonNull
  public final LinearLayout bdayList;

  @NonNull
  public final LinearLayout bdayParent;

  @NonNull
  public final TextView bdayText;

  @NonNull
  public final CardView cv;

  @NonNull
  public final TextView errorBuzz;

  @NonNull
  public final ProgressBar feedProgress;

  /**
   * Holds a nested binding built from the view with id image_viewer, not the view itself.
   */
  @NonNull
  public final FullScreenImageViewerBinding imageViewer;

  @NonNull
  public final RecyclerView rewardNotificationView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final ToolbarNewsfeedBinding toolbar;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private NewsFeedActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView anniversaryIcon, @NonNull LinearLayout anniversaryParent,
      @NonNull TextView anniversaryText, @NonNull ImageView bdayIcon,
      @NonNull LinearLayout bdayList, @NonNull LinearLayout bdayParent, @NonNull TextView bdayText,
      @NonNull CardView cv, @NonNull TextView errorBuzz, @NonNull ProgressBar feedProgress,
      @NonNull FullScreenImageViewerBinding imageViewer,
      @NonNull RecyclerView rewardNotificationView,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull ToolbarNewsfeedBinding toolbar) {
    this.rootView = rootView;
    this.anniversaryIcon = anniversaryIcon;
    this.anniversaryParent = anniversaryParent;
    this.anniversaryText = anniversaryText;
    this.bdayIcon = bdayIcon;
    this.bdayList = bdayList;
    this.bdayParent = bdayParent;
    this.bdayText = bdayText;
    this.cv = cv;
    this.errorBuzz = errorBuzz;
    this.feedProgress = feedProgress;
    this.imageViewer = imageViewer;
    this.rewardNotificationView = rewardNotificationView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFeedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent layout to build the root's layout parameters
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFeedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because inflating with attach true returns the parent instead of
    // the new root. The parent is still passed so the root gets layout parameters suited to it.
    View root = inflater.inflate(R.layout.news_feed_activity, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a null parent with true fails here with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFeedActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.anniversary_icon;
      // Searches the descendants of rootView. The result is cast to the declared type, so a view
      // with this id but another class throws ClassCastException instead of breaking out.
      ImageView anniversaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (anniversaryIcon == null) {
        break missingId;
      }

      id = R.id.anniversary_parent;
      LinearLayout anniversaryParent = ViewBindings.findChildViewById(rootView, id);
      if (anniversaryParent == null) {
        break missingId;
      }

      id = R.id.anniversary_text;
      TextView anniversaryText = ViewBindings.findChildViewById(rootView, id);
      if (anniversaryText == null) {
        break missingId;
      }

      id = R.id.bday_icon;
      ImageView bdayIcon = ViewBindings.findChildViewById(rootView, id);
      if (bdayIcon == null) {
        break missingId;
      }

      id = R.id.bday_list;
      LinearLayout bdayList = ViewBindings.findChildViewById(rootView, id);
      if (bdayList == null) {
        break missingId;
      }

      id = R.id.bday_parent;
      LinearLayout bdayParent = ViewBindings.findChildViewById(rootView, id);
      if (bdayParent == null) {
        break missingId;
      }

      id = R.id.bday_text;
      TextView bdayText = ViewBindings.findChildViewById(rootView, id);
      if (bdayText == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.error_buzz;
      TextView errorBuzz = ViewBindings.findChildViewById(rootView, id);
      if (errorBuzz == null) {
        break missingId;
      }

      id = R.id.feed_progress;
      ProgressBar feedProgress = ViewBindings.findChildViewById(rootView, id);
      if (feedProgress == null) {
        break missingId;
      }

      id = R.id.image_viewer;
      View imageViewer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewer == null) {
        break missingId;
      }
      // Checked for null first so that a missing include reports image_viewer, and only then
      // wrapped in its own binding.
      FullScreenImageViewerBinding binding_imageViewer = FullScreenImageViewerBinding.bind(imageViewer);

      id = R.id.reward_notification_view;
      RecyclerView rewardNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (rewardNotificationView == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarNewsfeedBinding binding_toolbar = ToolbarNewsfeedBinding.bind(toolbar);

      // Reached only when all fourteen lookups found a view.
      return new NewsFeedActivityBinding((RelativeLayout) rootView, anniversaryIcon,
          anniversaryParent, anniversaryText, bdayIcon, bdayList, bdayParent, bdayText, cv,
          errorBuzz, feedProgress, binding_imageViewer, rewardNotificationView,
          shimmerViewContainer, binding_toolbar);
    }
    // id still holds the value set just before the failed lookup, so it names the first missing
    // view in lookup order. For example, if bday_list is absent, the four earlier lookups succeed
    // and the message carries the full resource name of bday_list.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with unset
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
