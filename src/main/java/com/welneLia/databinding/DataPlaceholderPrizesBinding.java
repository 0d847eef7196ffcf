/*
 * Wraps the data_placeholder_prizes layout, which exposes no children and needs a LinearLayout
 * root. inflate builds the tree and hands it to bind, which validates and casts it.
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

public final class DataPlaceholderPrizesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DataPlaceholderPrizesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataPlaceholderPrizesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataPlaceholderPrizesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; a true attachToParent with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.data_placeholder_prizes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataPlaceholderPrizesBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so this keeps getRoot non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DataPlaceholderPrizesBinding((LinearLayout) rootView);
  }
}
