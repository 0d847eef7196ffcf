/*
 * Binds the section_parent layout: a RelativeLayout root with a button, a progress bar, a
 * RecyclerView and a shimmer container. inflate creates the view and delegates to bind. bind
 * checks the four children by ID in a fixed order and throws a NullPointerException naming the
 * first one absent. Otherwise it returns a binding whose fields never change.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welneLia.R;

public final class SectionParentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSell;

  @NonNull
  public final ProgressBar pbBaseProgressbar;

  @NonNull
  public final RecyclerView primaryRecyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  private SectionParentBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSell,
      @NonNull ProgressBar pbBaseProgressbar, @NonNull RecyclerView primaryRecyclerView,
      @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.btnSell = btnSell;
    this.pbBaseProgressbar = pbBaseProgressbar;
    this.primaryRecyclerView = primaryRecyclerView;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here. Forwarding it would make the inflater return parent
    // instead of the layout root, and bind would then look for the children under the wrong view.
    View root = inflater.inflate(R.layout.section_parent, parent, false);
    // Attaching by hand keeps the return value the layout root; parent must be non-null in this
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionParentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups break out of this block on the first null, leaving id on that view's ID for the
    // error below.
    missingId: {
      id = R.id.btn_sell;
      Button btnSell = ViewBindings.findChildViewById(rootView, id);
      if (btnSell == null) {
        break missingId;
      }

      id = R.id.pb_base_progressbar;
      ProgressBar pbBaseProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (pbBaseProgressbar == null) {
        break missingId;
      }

      id = R.id.primary_recycler_view;
      RecyclerView primaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (primaryRecyclerView == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      // The root is cast, not looked up. It must be a RelativeLayout, or this throws a
      // ClassCastException.
      return new SectionParentBinding((RelativeLayout) rootView, btnSell, pbBaseProgressbar,
          primaryRecyclerView, shimmerViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
