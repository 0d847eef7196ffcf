/*
 * Binds the status_items layout: a RelativeLayout root with a nested placeholder, a text view, a
 * shimmer container, a progress bar and a RecyclerView. Inflation feeds the root into bind, which
 * resolves each id in turn. The placeholder is found as a plain View and wrapped by
 * NoInternetBinding.bind before the remaining lookups run. Any missing id stops the walk and
 * raises NullPointerException with that id's resource name.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welneLia.R;

public final class StatusItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NoInternetBinding llPlaceholderError;

  @NonNull
  public final TextView noAd;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final ProgressBar statusProgressbar;

  @NonNull
  public final RecyclerView statusRv;

  private StatusItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull NoInternetBinding llPlaceholderError, @NonNull TextView noAd,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull ProgressBar statusProgressbar,
      @NonNull RecyclerView statusRv) {
    this.rootView = rootView;
    this.llPlaceholderError = llPlaceholderError;
    this.noAd = noAd;
    this.shimmerViewContainer = shimmerViewContainer;
    this.statusProgressbar = statusProgressbar;
    this.statusRv = statusRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is the layout root; the optional parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.status_items, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusItemsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ll_placeholder_error;
      // Kept as a plain View; typed access to its contents comes from the NoInternetBinding built
      // from it next.
      View llPlaceholderError = ViewBindings.findChildViewById(rootView, id);
      if (llPlaceholderError == null) {
        break missingId;
      }
      // Runs before noAd and the rest are looked up, so an error from the nested bind surfaces
      // even when later views are also missing, and it is not caught here.
      NoInternetBinding binding_llPlaceholderError = NoInternetBinding.bind(llPlaceholderError);

      id = R.id.no_ad;
      TextView noAd = ViewBindings.findChildViewById(rootView, id);
      if (noAd == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.status_progressbar;
      ProgressBar statusProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (statusProgressbar == null) {
        break missingId;
      }

      id = R.id.status_rv;
      RecyclerView statusRv = ViewBindings.findChildViewById(rootView, id);
      if (statusRv == null) {
        break missingId;
      }

      // The nested binding, not the raw placeholder view, is what gets stored in
      // llPlaceholderError.
      return new StatusItemsBinding((RelativeLayout) rootView, binding_llPlaceholderError, noAd,
          shimmerViewContainer, statusProgressbar, statusRv);
    }
    // Example: with every view present except status_rv, id ends as R.id.status_rv and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
