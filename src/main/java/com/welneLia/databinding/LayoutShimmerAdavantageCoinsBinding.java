/*
 * Binds layout_shimmer_adavantage_coins and exposes only its root LinearLayout; no child views are
 * captured, so callers get nothing beyond getRoot. inflate builds the layout and optionally
 * attaches it, then bind checks the view for null and casts it.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welneLia.R;

public final class LayoutShimmerAdavantageCoinsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutShimmerAdavantageCoinsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShimmerAdavantageCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShimmerAdavantageCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_shimmer_adavantage_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShimmerAdavantageCoinsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check on the layout's shape: a root of any other type throws
    // ClassCastException.
    return new LayoutShimmerAdavantageCoinsBinding((LinearLayout) rootView);
  }
}
