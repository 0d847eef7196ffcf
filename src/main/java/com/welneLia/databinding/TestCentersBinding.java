/*
 * Holds typed references to the views of the test_centers layout: a header row, a RecyclerView, a
 * shimmer container, an included toolbar and a count label. Both inflate overloads end in bind.
 * bind resolves each child by id once, then either returns a fully populated binding or throws
 * before any object is built.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import com.welneLia.R;

public final class TestCentersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RecyclerView rvHealth;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Wraps the included toolbar in its own binding rather than exposing the raw View.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvCenterCount;

  private TestCentersBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header,
      @NonNull RecyclerView rvHealth, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvCenterCount) {
    this.rootView = rootView;
    this.header = header;
    this.rvHealth = rvHealth;
    this.shimmerViewContainer = shimmerViewContainer;
    this.toolbar = toolbar;
    this.tvCenterCount = tvCenterCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestCentersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestCentersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it, while adding the view is left to the explicit check below.
    View root = inflater.inflate(R.layout.test_centers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestCentersBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id first, so when a view is absent the break leaves id naming
    // the first missing view; the order of the checks decides which one is reported.
    missingId: {
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.rv_health;
      RecyclerView rvHealth = ViewBindings.findChildViewById(rootView, id);
      if (rvHealth == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view was found, so the nested bind is never handed null.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_center_count;
      TextView tvCenterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type fails here with a
      // ClassCastException.
      return new TestCentersBinding((LinearLayout) rootView, header, rvHealth, shimmerViewContainer,
          binding_toolbar, tvCenterCount);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
