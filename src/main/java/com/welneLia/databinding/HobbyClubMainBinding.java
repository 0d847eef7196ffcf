/*
 * Binds the views of the hobby_club_main layout to typed final fields, so callers reach them
 * without looking each one up. inflate builds the tree and passes it to bind, which can also be
 * called directly on an existing tree. bind checks seventeen children in a fixed order and throws
 * on the first one that is absent. Three entries are included sub-layouts, not plain views:
 * image_viewer, sort_layout and toolbar. bind wraps each in its own binding class as soon as it is
 * found, so those nested binds run partway through the checks.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class HobbyClubMainBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts its argument to RelativeLayout, so any other root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnJoinHobby;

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

  /**
   * This field holds the binding of the included image-viewer view, not the view itself.
   */
  @NonNull
  public final FullScreenImageViewerBinding imageViewer;

  @NonNull
  public final LinearLayout llEvent;

  @NonNull
  public final LinearLayout llEvents;

  @NonNull
  public final LinearLayout llMembersHobby;

  @NonNull
  public final RecyclerView rewardNotificationView;

  /**
   * This field holds a FilterHeaderBinding for the view under R.id.sort_layout, so its children
   * are reached through that binding.
   */
  @NonNull
  public final FilterHeaderBinding sortLayout;

  @NonNull
  public final Spinner spEvents;

  @NonNull
  public final HobbyFeedToolbarBinding toolbar;

  private HobbyClubMainBinding(@NonNull RelativeLayout rootView, @NonNull Button btnJoinHobby,
      @NonNull TextView errorBuzz, @NonNull ProgressBar feedProgress, @NonNull TextView filter1,
      @NonNull TextView filter2, @NonNull TextView filter3, @NonNull TextView filter4,
      @NonNull LinearLayout hobbyFilters, @NonNull FullScreenImageViewerBinding imageViewer,
      @NonNull LinearLayout llEvent, @NonNull LinearLayout llEvents,
      @NonNull LinearLayout llMembersHobby, @NonNull RecyclerView rewardNotificationView,
      @NonNull FilterHeaderBinding sortLayout, @NonNull Spinner spEvents,
      @NonNull HobbyFeedToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnJoinHobby = btnJoinHobby;
    this.errorBuzz = errorBuzz;
    this.feedProgress = feedProgress;
    this.filter1 = filter1;
    this.filter2 = filter2;
    this.filter3 = filter3;
    this.filter4 = filter4;
    this.hobbyFilters = hobbyFilters;
    this.imageViewer = imageViewer;
    this.llEvent = llEvent;
    this.llEvents = llEvents;
    this.llMembersHobby = llMembersHobby;
    this.rewardNotificationView = rewardNotificationView;
    this.sortLayout = sortLayout;
    this.spEvents = spEvents;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HobbyClubMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HobbyClubMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, because attaching is forced off and done by
    // addView. With attachToParent true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.hobby_club_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HobbyClubMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the first ID that was not found.
    // The search covers the children of rootView but not rootView itself.
    missingId: {
      id = R.id.btn_join_hobby;
      Button btnJoinHobby = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinHobby == null) {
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

      id = R.id.image_viewer;
      View imageViewer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewer == null) {
        break missingId;
      }
      // FullScreenImageViewerBinding.bind runs before ll_event and the later IDs are checked. An
      // exception it throws therefore takes the place of any later missing-ID error and passes out
      // unchanged.
      FullScreenImageViewerBinding binding_imageViewer = FullScreenImageViewerBinding.bind(imageViewer);

      id = R.id.ll_event;
      LinearLayout llEvent = ViewBindings.findChildViewById(rootView, id);
      if (llEvent == null) {
        break missingId;
      }

      id = R.id.ll_events;
      LinearLayout llEvents = ViewBindings.findChildViewById(rootView, id);
      if (llEvents == null) {
        break missingId;
      }

      id = R.id.ll_members_hobby;
      LinearLayout llMembersHobby = ViewBindings.findChildViewById(rootView, id);
      if (llMembersHobby == null) {
        break missingId;
      }

      id = R.id.reward_notification_view;
      RecyclerView rewardNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (rewardNotificationView == null) {
        break missingId;
      }

      id = R.id.sort_layout;
      View sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }
      // The same holds here: FilterHeaderBinding.bind runs before sp_events and toolbar are looked
      // up.
      FilterHeaderBinding binding_sortLayout = FilterHeaderBinding.bind(sortLayout);

      id = R.id.sp_events;
      Spinner spEvents = ViewBindings.findChildViewById(rootView, id);
      if (spEvents == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      HobbyFeedToolbarBinding binding_toolbar = HobbyFeedToolbarBinding.bind(toolbar);

      // This is reached only when all seventeen lookups succeed and all three nested binds return.
      return new HobbyClubMainBinding((RelativeLayout) rootView, btnJoinHobby, errorBuzz,
          feedProgress, filter1, filter2, filter3, filter4, hobbyFilters, binding_imageViewer,
          llEvent, llEvents, llMembersHobby, rewardNotificationView, binding_sortLayout, spEvents,
          binding_toolbar);
    }
    // Example: if everything up to hobby_filters is found but image_viewer is not, id holds
    // R.id.image_viewer. The message then ends with a name of the form package:id/image_viewer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
