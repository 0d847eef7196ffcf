/*
 * Binds the contest-list layout to typed fields. inflate builds the view tree, then bind finds the
 * contest RecyclerView, the shimmer container and the included main toolbar by id. The toolbar is
 * wrapped in its own ToolbarMainBinding, so its inner views are reached through toolbar rather
 * than from this class. A missing view makes bind throw, so a returned object never has null
 * fields.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import com.welneLia.R;

public final class ActivityContestsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvContest;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final ToolbarMainBinding toolbar;

  private ActivityContestsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvContest,
      @NonNull ShimmerFrameLayout shimmer, @NonNull ToolbarMainBinding toolbar) {
    this.rootView = rootView;
    this.rvContest = rvContest;
    this.shimmer = shimmer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards keeps the inflated root as the
    // value passed to bind. Inflating with attach true would instead return the parent.
    View root = inflater.inflate(R.layout.activity_contests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContestsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_contest;
      RecyclerView rvContest = ViewBindings.findChildViewById(rootView, id);
      if (rvContest == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarMainBinding binding_toolbar = ToolbarMainBinding.bind(toolbar);

      return new ActivityContestsBinding((LinearLayout) rootView, rvContest, shimmer,
          binding_toolbar);
    }
    // getResourceName gives the qualified name of the failed id, in the form package:id/rv_contest
    // when the list is absent. The error therefore points straight at the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
