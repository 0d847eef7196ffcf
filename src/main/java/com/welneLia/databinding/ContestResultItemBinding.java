/*
 * Wraps the contest_result_item layout: a CardView root with a ConstraintLayout container and six
 * TextViews, each kept in a final field. inflate builds the card and calls bind. bind looks up the
 * seven children in a fixed order and constructs the binding only when all are present, so callers
 * can use every field without null checks.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class ContestResultItemBinding implements ViewBinding {
  /**
   * Held with the root's own CardView type, so getRoot hands it back without a cast at the call
   * site.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clWinnerContainer;

  @NonNull
  public final TextView contestWinnerNo;

  @NonNull
  public final TextView tvAnnouncementDate;

  @NonNull
  public final TextView tvAnnouncementPending;

  @NonNull
  public final TextView tvCheckWinners;

  @NonNull
  public final TextView tvContestDate;

  @NonNull
  public final TextView tvContestName;

  private ContestResultItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clWinnerContainer, @NonNull TextView contestWinnerNo,
      @NonNull TextView tvAnnouncementDate, @NonNull TextView tvAnnouncementPending,
      @NonNull TextView tvCheckWinners, @NonNull TextView tvContestDate,
      @NonNull TextView tvContestName) {
    this.rootView = rootView;
    this.clWinnerContainer = clWinnerContainer;
    this.contestWinnerNo = contestWinnerNo;
    this.tvAnnouncementDate = tvAnnouncementDate;
    this.tvAnnouncementPending = tvAnnouncementPending;
    this.tvCheckWinners = tvCheckWinners;
    this.tvContestDate = tvContestDate;
    this.tvContestName = tvContestName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. Passing true would make inflate return parent rather than the
    // card, and bind would then search and cast the parent. Attaching is done afterwards with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.contest_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestResultItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so at the break it holds the id that came back null.
    // For example, if tv_check_winners were absent, the four views found before it are discarded.
    // getResourceName below then turns that id into its full resource name for the message.
    missingId: {
      id = R.id.cl_winner_container;
      ConstraintLayout clWinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (clWinnerContainer == null) {
        break missingId;
      }

      id = R.id.contest_winner_no;
      TextView contestWinnerNo = ViewBindings.findChildViewById(rootView, id);
      if (contestWinnerNo == null) {
        break missingId;
      }

      id = R.id.tv_announcement_date;
      TextView tvAnnouncementDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementDate == null) {
        break missingId;
      }

      id = R.id.tv_announcement_pending;
      TextView tvAnnouncementPending = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementPending == null) {
        break missingId;
      }

      id = R.id.tv_check_winners;
      TextView tvCheckWinners = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckWinners == null) {
        break missingId;
      }

      id = R.id.tv_contest_date;
      TextView tvContestDate = ViewBindings.findChildViewById(rootView, id);
      if (tvContestDate == null) {
        break missingId;
      }

      id = R.id.tv_contest_name;
      TextView tvContestName = ViewBindings.findChildViewById(rootView, id);
      if (tvContestName == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CardView, even when all seven children were
      // found.
      return new ContestResultItemBinding((CardView) rootView, clWinnerContainer, contestWinnerNo,
          tvAnnouncementDate, tvAnnouncementPending, tvCheckWinners, tvContestDate, tvContestName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
