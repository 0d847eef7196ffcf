/*
 * Binds the winner_lottery_ticket_item layout, whose LinearLayout root holds two LinearLayout
 * children, ll_lottery_no and ll_ticket_container. Callers either inflate a fresh copy, optionally
 * attaching it to a parent, or pass an existing root to bind. Both paths end in the same id
 * lookups and return a binding only when both children exist.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class WinnerLotteryTicketItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLotteryNo;

  @NonNull
  public final LinearLayout llTicketContainer;

  private WinnerLotteryTicketItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLotteryNo, @NonNull LinearLayout llTicketContainer) {
    this.rootView = rootView;
    this.llLotteryNo = llLotteryNo;
    this.llTicketContainer = llTicketContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WinnerLotteryTicketItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WinnerLotteryTicketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater size the view from the parent's layout params without adding
    // it, so the optional addView below attaches it only once.
    View root = inflater.inflate(R.layout.winner_lottery_ticket_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WinnerLotteryTicketItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block holds both lookups; leaving it early means id holds the first id not
    // found.
    missingId: {
      id = R.id.ll_lottery_no;
      LinearLayout llLotteryNo = ViewBindings.findChildViewById(rootView, id);
      if (llLotteryNo == null) {
        break missingId;
      }

      id = R.id.ll_ticket_container;
      LinearLayout llTicketContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTicketContainer == null) {
        break missingId;
      }

      return new WinnerLotteryTicketItemBinding((LinearLayout) rootView, llLotteryNo,
          llTicketContainer);
    }
    // getResourceName gives the readable name of that id for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
