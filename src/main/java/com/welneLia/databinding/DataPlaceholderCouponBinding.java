/*
 * Wraps the data_placeholder_coupon layout, which has no bound children and whose root must be a
 * LinearLayout. The inflate overloads produce the tree, and bind checks the root for null and
 * casts it.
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

public final class DataPlaceholderCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DataPlaceholderCouponBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataPlaceholderCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataPlaceholderCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.data_placeholder_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataPlaceholderCouponBinding bind(@NonNull View rootView) {
    // A cast of null would not throw, so this is the only guard against storing a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DataPlaceholderCouponBinding((LinearLayout) rootView);
  }
}
