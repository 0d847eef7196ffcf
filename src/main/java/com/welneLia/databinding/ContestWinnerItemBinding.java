/*
 * Wraps the contest_winner_item layout: a LinearLayout row whose three TextViews, tvName, tvRank
 * and tvTicketId, are kept in final fields. inflate builds the row and calls bind. bind resolves
 * the three views in order and throws a NullPointerException naming the first one missing.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class ContestWinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvTicketId;

  private ContestWinnerItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvRank, @NonNull TextView tvTicketId) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvTicketId = tvTicketId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestWinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestWinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row itself. With attachToParent true
    // the row is added to parent afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.contest_winner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestWinnerItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go tv_name, tv_rank, tv_ticket_id. If tv_rank is absent, id equals tv_rank at the
    // break, the tv_name already found is dropped, and tv_ticket_id is never looked up.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_ticket_id;
      TextView tvTicketId = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketId == null) {
        break missingId;
      }

      return new ContestWinnerItemBinding((LinearLayout) rootView, tvName, tvRank, tvTicketId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
