/*
 * Gives typed access to the views of the hobby_event_details_page layout: fifteen child views plus
 * a nested ToolbarBinding, each held in a final field. Either inflate overload builds the view
 * tree and passes its root to bind. bind looks up every required child in a fixed order, wraps the
 * toolbar child in its own binding, and only then calls the private constructor. The object holds
 * nothing but the references it was built from, so it adds no state beyond the view tree.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class HobbyEventDetailsPageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with the narrower RelativeLayout type. bind casts the
   * incoming view to RelativeLayout only after every child lookup has succeeded, so a missing
   * child is reported before a root of the wrong class would raise ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardEventDetail;

  @NonNull
  public final ImageView eventDetailsImage;

  @NonNull
  public final Button eventJoin;

  @NonNull
  public final TextView eventLocation;

  @NonNull
  public final Button eventLocationMap;

  @NonNull
  public final TextView eventOrganiser;

  @NonNull
  public final TextView eventTime;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final ProgressBar joinProgress;

  @NonNull
  public final TextView membersHeading;

  @NonNull
  public final RelativeLayout rlMembers;

  @NonNull
  public final RecyclerView rvEventMember;

  @NonNull
  public final ScrollView scrollParentEvent;

  /**
   * Holds the toolbar's own binding rather than a raw View, so its inner views are reached through
   * this object instead of through further lookups.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvEventExpired;

  @NonNull
  public final TextView tvNoMembers;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before any field is assigned.
   */
  private HobbyEventDetailsPageBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardEventDetail, @NonNull ImageView eventDetailsImage,
      @NonNull Button eventJoin, @NonNull TextView eventLocation, @NonNull Button eventLocationMap,
      @NonNull TextView eventOrganiser, @NonNull TextView eventTime, @NonNull TextView eventTitle,
      @NonNull ProgressBar joinProgress, @NonNull TextView membersHeading,
      @NonNull RelativeLayout rlMembers, @NonNull RecyclerView rvEventMember,
      @NonNull ScrollView scrollParentEvent, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvEventExpired, @NonNull TextView tvNoMembers) {
    this.rootView = rootView;
    this.cardEventDetail = cardEventDetail;
    this.eventDetailsImage = eventDetailsImage;
    this.eventJoin = eventJoin;
    this.eventLocation = eventLocation;
    this.eventLocationMap = eventLocationMap;
    this.eventOrganiser = eventOrganiser;
    this.eventTime = eventTime;
    this.eventTitle = eventTitle;
    this.joinProgress = joinProgress;
    this.membersHeading = membersHeading;
    this.rlMembers = rlMembers;
    this.rvEventMember = rvEventMember;
    this.scrollParentEvent = scrollParentEvent;
    this.toolbar = toolbar;
    this.tvEventExpired = tvEventExpired;
    this.tvNoMembers = tvNoMembers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HobbyEventDetailsPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout size attributes take effect only once the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HobbyEventDetailsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand afterwards, so root is always the
    // layout's own root view and never the parent. When a parent is given it still supplies the
    // layout params. Passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.hobby_event_details_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HobbyEventDetailsPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup, so a null result breaks out with id naming
    // the view that failed. The checks run in declaration order: if both event_join and
    // tv_no_members are absent, the error names event_join.
    missingId: {
      id = R.id.card_event_detail;
      // findChildViewById searches only below rootView, so the root itself never matches. The
      // generic return is cast at this assignment, so a view of the wrong class under this ID
      // throws ClassCastException here rather than taking the null branch.
      CardView cardEventDetail = ViewBindings.findChildViewById(rootView, id);
      if (cardEventDetail == null) {
        break missingId;
      }

      id = R.id.event_details_image;
      ImageView eventDetailsImage = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailsImage == null) {
        break missingId;
      }

      id = R.id.event_join;
      Button eventJoin = ViewBindings.findChildViewById(rootView, id);
      if (eventJoin == null) {
        break missingId;
      }

      id = R.id.event_location;
      TextView eventLocation = ViewBindings.findChildViewById(rootView, id);
      if (eventLocation == null) {
        break missingId;
      }

      id = R.id.event_location_map;
      Button eventLocationMap = ViewBindings.findChildViewById(rootView, id);
      if (eventLocationMap == null) {
        break missingId;
      }

      id = R.id.event_organiser;
      TextView eventOrganiser = ViewBindings.findChildViewById(rootView, id);
      if (eventOrganiser == null) {
        break missingId;
      }

      id = R.id.event_time;
      TextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.event_title;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.join_progress;
      ProgressBar joinProgress = ViewBindings.findChildViewById(rootView, id);
      if (joinProgress == null) {
        break missingId;
      }

      id = R.id.members_heading;
      TextView membersHeading = ViewBindings.findChildViewById(rootView, id);
      if (membersHeading == null) {
        break missingId;
      }

      id = R.id.rl_members;
      RelativeLayout rlMembers = ViewBindings.findChildViewById(rootView, id);
      if (rlMembers == null) {
        break missingId;
      }

      id = R.id.rv_event_member;
      RecyclerView rvEventMember = ViewBindings.findChildViewById(rootView, id);
      if (rvEventMember == null) {
        break missingId;
      }

      id = R.id.scroll_parent_event;
      ScrollView scrollParentEvent = ViewBindings.findChildViewById(rootView, id);
      if (scrollParentEvent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped as soon as it is found, before the remaining lookups run. Any
      // exception from ToolbarBinding.bind propagates out of this method unchanged.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_event_expired;
      TextView tvEventExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvEventExpired == null) {
        break missingId;
      }

      id = R.id.tv_no_members;
      TextView tvNoMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMembers == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded.
      return new HobbyEventDetailsPageBinding((RelativeLayout) rootView, cardEventDetail,
          eventDetailsImage, eventJoin, eventLocation, eventLocationMap, eventOrganiser, eventTime,
          eventTitle, joinProgress, membersHeading, rlMembers, rvEventMember, scrollParentEvent,
          binding_toolbar, tvEventExpired, tvNoMembers);
    }
    // Runs only after a break. getResourceName turns the failing integer ID into a name of the
    // form package:id/event_join, which becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
