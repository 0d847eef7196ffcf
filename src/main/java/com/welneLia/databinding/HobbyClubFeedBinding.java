/*
 * Binds the views of the hobby_club_feed layout to typed final fields, so callers reach them
 * without looking each one up. inflate builds the tree and hands it to bind, and bind can also run
 * on a tree that already exists. bind checks eighteen children by ID in a fixed order, and the
 * first missing one raises a NullPointerException that names it. The toolbar field wraps the
 * toolbar view in a ToolbarNewsfeedBinding; it does not hold the view directly.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class HobbyClubFeedBinding implements ViewBinding {
  /**
   * getRoot returns this view. It is the same view given to bind, cast to RelativeLayout, so a
   * root of another type fails with a ClassCastException.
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

  @NonNull
  public final TextView filter1;

  @NonNull
  public final TextView filter2;

  @NonNull
  public final TextView filter3;

  @NonNull
  public final TextView filter4;

  @NonNull
  public final LinearLayout hobbyFilters;

  @NonNull
  public final RecyclerView rewardNotificationView;

  @NonNull
  public final Spinner spEvents;

  /**
   * This field is a nested binding built from the view under R.id.toolbar, so the toolbar's own
   * children are reached through its fields, not through this class.
   */
  @NonNull
  public final ToolbarNewsfeedBinding toolbar;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field is set
   * exactly once and never null.
   */
  private HobbyClubFeedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView anniversaryIcon, @NonNull LinearLayout anniversaryParent,
      @NonNull TextView anniversaryText, @NonNull ImageView bdayIcon,
      @NonNull LinearLayout bdayList, @NonNull LinearLayout bdayParent,
      @NonNull TextView bdayText, @NonNull CardView cv, @NonNull TextView errorBuzz,
      @NonNull ProgressBar feedProgress, @NonNull TextView filter1, @NonNull TextView filter2,
      @NonNull TextView filter3, @NonNull TextView filter4, @NonNull LinearLayout hobbyFilters,
      @NonNull RecyclerView rewardNotificationView, @NonNull Spinner spEvents,
      @NonNull ToolbarNewsfeedBinding toolbar) {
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
    this.filter1 = filter1;
    this.filter2 = filter2;
    this.filter3 = filter3;
    this.filter4 = filter4;
    this.hobbyFilters = hobbyFilters;
    this.rewardNotificationView = rewardNotificationView;
    this.spEvents = spEvents;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HobbyClubFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the layout params the root declares, so prefer the
    // three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HobbyClubFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater only uses parent to build layout
    // params, and addView then attaches the root. Passing true with a null parent makes addView
    // throw a NullPointerException.
    View root = inflater.inflate(R.layout.hobby_club_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after attachment, so a missing view is reported with the root already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static HobbyClubFeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step assigns id before its lookup, so a break leaves id holding the exact ID that
    // failed. ViewBindings.findChildViewById looks among the children of rootView, so rootView's
    // own ID is never matched.
    missingId: {
      id = R.id.anniversary_icon;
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

      id = R.id.filter1;
      TextView filter1 = ViewBindings.findChildViewById(rootView, id);
      if (filter1 == null) {
        break missingId;
      }

      id = R.id.filter2;
      TextView filter2 = ViewBindings.findChildViewById(rootView, id);
      if (filter2 == null) {
        break missingId;
      }

      id = R.id.filter3;
      TextView filter3 = ViewBindings.findChildViewById(rootView, id);
      if (filter3 == null) {
        break missingId;
      }

      id = R.id.filter4;
      TextView filter4 = ViewBindings.findChildViewById(rootView, id);
      if (filter4 == null) {
        break missingId;
      }

      id = R.id.hobby_filters;
      LinearLayout hobbyFilters = ViewBindings.findChildViewById(rootView, id);
      if (hobbyFilters == null) {
        break missingId;
      }

      id = R.id.reward_notification_view;
      RecyclerView rewardNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (rewardNotificationView == null) {
        break missingId;
      }

      id = R.id.sp_events;
      Spinner spEvents = ViewBindings.findChildViewById(rootView, id);
      if (spEvents == null) {
        break missingId;
      }

      // The toolbar is checked last, so ToolbarNewsfeedBinding.bind runs only after the seventeen
      // other views were found, and any exception it throws passes out unchanged.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarNewsfeedBinding binding_toolbar = ToolbarNewsfeedBinding.bind(toolbar);

      // This is reached only when all eighteen lookups succeed.
      return new HobbyClubFeedBinding((RelativeLayout) rootView, anniversaryIcon, anniversaryParent,
          anniversaryText, bdayIcon, bdayList, bdayParent, bdayText, cv, errorBuzz, feedProgress,
          filter1, filter2, filter3, filter4, hobbyFilters, rewardNotificationView, spEvents,
          binding_toolbar);
    }
    // Example: if every view before cv exists but cv does not, id holds R.id.cv and
    // getResourceName gives a name of the form package:id/cv. That name is appended to the message
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
