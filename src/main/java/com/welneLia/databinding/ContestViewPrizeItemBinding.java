/*
 * Wraps the contest_view_prize_item layout, a LinearLayout holding one button, btnViewPrize.
 * inflate builds the layout and passes it to bind, which finds that button by id and either builds
 * the binding or throws.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class ContestViewPrizeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnViewPrize;

  private ContestViewPrizeItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnViewPrize) {
    this.rootView = rootView;
    this.btnViewPrize = btnViewPrize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestViewPrizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestViewPrizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contest_view_prize_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestViewPrizeItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, the block either reaches the constructor or breaks with id
    // equal to btn_view_prize. That is the only name the exception below can carry.
    missingId: {
      id = R.id.btn_view_prize;
      Button btnViewPrize = ViewBindings.findChildViewById(rootView, id);
      if (btnViewPrize == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ContestViewPrizeItemBinding((LinearLayout) rootView, btnViewPrize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
