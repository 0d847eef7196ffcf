/*
 * Wraps the data_placeholder_health layout, exposing only its root, which must be a LinearLayout.
 * Both inflate overloads end in bind, which guards against null and casts the root before
 * constructing the binding.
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

public final class DataPlaceholderHealthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DataPlaceholderHealthBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataPlaceholderHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataPlaceholderHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens below through addView, so the inflater always returns the layout's own
    // root.
    View root = inflater.inflate(R.layout.data_placeholder_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataPlaceholderHealthBinding bind(@NonNull View rootView) {
    // Null would pass the cast unnoticed, so it is refused here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for a root of any other view type.
    return new DataPlaceholderHealthBinding((LinearLayout) rootView);
  }
}
