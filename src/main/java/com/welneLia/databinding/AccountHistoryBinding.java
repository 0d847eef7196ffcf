/*
 * Holds typed references to the views of the account_history layout so callers skip repeated id
 * lookups. Both inflate overloads build the view tree and pass its root to bind. bind resolves the
 * shimmer container, the included toolbar, the ViewPager and the tab strip in that order, then
 * builds an immutable holder. If any view is absent, binding stops with an exception that names
 * the first missing id.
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
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import com.welneLia.R;

public final class AccountHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ViewPager viewpagerHistory;

  @NonNull
  public final SmartTabLayout viewpagertab;

  /**
   * Private, so every instance comes through bind, which has already checked all four child
   * references for null.
   */
  private AccountHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull ToolbarBinding toolbar,
      @NonNull ViewPager viewpagerHistory, @NonNull SmartTabLayout viewpagertab) {
    this.rootView = rootView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.toolbar = toolbar;
    this.viewpagerHistory = viewpagerHistory;
    this.viewpagertab = viewpagertab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached every time, so the parent only supplies layout params and attaching is
    // done by hand below. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.account_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so breaking out of this block leaves id holding the
    // first view that was not found.
    missingId: {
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
      // The toolbar view is bound again into its own nested binding, and that call can throw for
      // its own missing views.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.viewpager_history;
      ViewPager viewpagerHistory = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerHistory == null) {
        break missingId;
      }

      id = R.id.viewpagertab;
      SmartTabLayout viewpagertab = ViewBindings.findChildViewById(rootView, id);
      if (viewpagertab == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new AccountHistoryBinding((LinearLayout) rootView, shimmerViewContainer,
          binding_toolbar, viewpagerHistory, viewpagertab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
