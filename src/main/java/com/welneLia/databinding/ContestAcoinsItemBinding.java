/*
 * Binds a contest card whose MaterialCardView root holds an ImageView, six TextViews, a
 * LinearLayout and a plain View. bind exposes the root twice, through getRoot() and through
 * container, then finds the nine other views by id in a fixed order. inflate only builds the tree.
 * Every returned binding has all eleven fields non-null, and the first absent id is reported by
 * name.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import com.welneLia.R;

public final class ContestAcoinsItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the same object as rootView and getRoot(), so anything changed through one affects
   * the same card.
   */
  @NonNull
  public final MaterialCardView container;

  /**
   * Typed as plain View, so any widget at disable_view satisfies bind. Callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View disableView;

  @NonNull
  public final ImageView ivContestImg;

  @NonNull
  public final LinearLayout llWinnerAnnounce;

  @NonNull
  public final TextView tvAnnouncementStatus;

  @NonNull
  public final TextView tvAnnouncementTimer;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTicketBought;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitle;

  private ContestAcoinsItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView container, @NonNull View disableView,
      @NonNull ImageView ivContestImg, @NonNull LinearLayout llWinnerAnnounce,
      @NonNull TextView tvAnnouncementStatus, @NonNull TextView tvAnnouncementTimer,
      @NonNull TextView tvPrice, @NonNull TextView tvTicketBought, @NonNull TextView tvTimer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.disableView = disableView;
    this.ivContestImg = ivContestImg;
    this.llWinnerAnnounce = llWinnerAnnounce;
    this.tvAnnouncementStatus = tvAnnouncementStatus;
    this.tvAnnouncementTimer = tvAnnouncementTimer;
    this.tvPrice = tvPrice;
    this.tvTicketBought = tvTicketBought;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestAcoinsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestAcoinsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contest_acoins_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestAcoinsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a MaterialCardView throws
      // ClassCastException at once, even if child views are also absent. The cast object becomes
      // both container and, below, rootView.
      MaterialCardView container = (MaterialCardView) rootView;

      // From here on, each of the nine lookups sets id first, so the message after the block names
      // the first one absent. For example, if tv_price and tv_title are both gone, it reports
      // tv_price because that lookup runs earlier.
      id = R.id.disable_view;
      View disableView = ViewBindings.findChildViewById(rootView, id);
      if (disableView == null) {
        break missingId;
      }

      id = R.id.iv_contest_img;
      ImageView ivContestImg = ViewBindings.findChildViewById(rootView, id);
      if (ivContestImg == null) {
        break missingId;
      }

      id = R.id.ll_winner_announce;
      LinearLayout llWinnerAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (llWinnerAnnounce == null) {
        break missingId;
      }

      id = R.id.tv_announcement_status;
      TextView tvAnnouncementStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementStatus == null) {
        break missingId;
      }

      id = R.id.tv_announcement_timer;
      TextView tvAnnouncementTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementTimer == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_ticket_bought;
      TextView tvTicketBought = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketBought == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast to the same type a second time. The first constructor argument and
      // container are therefore the same card object.
      return new ContestAcoinsItemBinding((MaterialCardView) rootView, container, disableView,
          ivContestImg, llWinnerAnnounce, tvAnnouncementStatus, tvAnnouncementTimer, tvPrice,
          tvTicketBought, tvTimer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
