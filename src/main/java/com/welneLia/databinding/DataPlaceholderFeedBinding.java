/*
 * Wraps the data_placeholder_feed layout, which exposes only its LinearLayout root. inflate builds
 * the tree and delegates to bind, which rejects null and casts the root.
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

public final class DataPlaceholderFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DataPlaceholderFeedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataPlaceholderFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataPlaceholderFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.data_placeholder_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataPlaceholderFeedBinding bind(@NonNull View rootView) {
    // Null would survive the cast below, so it is rejected explicitly to keep getRoot non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout raises ClassCastException here.
    return new DataPlaceholderFeedBinding((LinearLayout) rootView);
  }
}
