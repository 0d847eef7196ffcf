/*
 * Binds the prizes screen layout: a RecyclerView, a ProgressBar, a ShimmerFrameLayout and two
 * nested sub-layouts, which are exposed as their own bindings rather than as raw views. bind finds
 * each child in order. For each nested sub-layout it locates the sub-layout's root view by id,
 * hands it to NoInternetBinding.bind or ToolbarBinding.bind, and keeps the binding that comes
 * back. A missing top-level child throws a NullPointerException naming it, and the nested bind
 * calls run in the middle of this sequence.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welneLia.R;

public final class PrizesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NoInternetBinding llPlaceholderError;

  @NonNull
  public final RecyclerView prizesListView;

  @NonNull
  public final ProgressBar prizesProgressbar;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Takes bindings that are already built for the two nested sub-layouts, so their inner views are
   * reached through those objects, for example the toolbar's children through the ToolbarBinding.
   */
  private PrizesBinding(@NonNull RelativeLayout rootView,
      @NonNull NoInternetBinding llPlaceholderError, @NonNull RecyclerView prizesListView,
      @NonNull ProgressBar prizesProgressbar, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.llPlaceholderError = llPlaceholderError;
    this.prizesListView = prizesListView;
    this.prizesProgressbar = prizesProgressbar;
    this.shimmerViewContainer = shimmerViewContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrizesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrizesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies only layout params, and attachToRoot stays false so that bind receives
    // the inflated RelativeLayout.
    View root = inflater.inflate(R.layout.prizes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrizesBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ll_placeholder_error;
      // Found as a plain View because only its own binding class names its inner children.
      View llPlaceholderError = ViewBindings.findChildViewById(rootView, id);
      if (llPlaceholderError == null) {
        break missingId;
      }
      // Built as soon as the view is found, so anything NoInternetBinding.bind throws happens
      // before the RecyclerView and the later children are checked.
      NoInternetBinding binding_llPlaceholderError = NoInternetBinding.bind(llPlaceholderError);

      id = R.id.prizesListView;
      RecyclerView prizesListView = ViewBindings.findChildViewById(rootView, id);
      if (prizesListView == null) {
        break missingId;
      }

      id = R.id.prizes_progressbar;
      ProgressBar prizesProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (prizesProgressbar == null) {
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
      // The toolbar binding is the last lookup step; after it, the root is cast to RelativeLayout.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new PrizesBinding((RelativeLayout) rootView, binding_llPlaceholderError, prizesListView,
          prizesProgressbar, shimmerViewContainer, binding_toolbar);
    }
    // id names the first top-level child that was not found. For example, if prizes_progressbar is
    // absent, id keeps that value and the shimmer container and the toolbar are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
