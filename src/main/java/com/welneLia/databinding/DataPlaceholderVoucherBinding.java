/*
 * Wraps the data_placeholder_voucher layout, which has no bound children and whose root must be a
 * LinearLayout. inflate builds the tree and passes it to bind, which null-checks and casts the
 * root.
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

public final class DataPlaceholderVoucherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DataPlaceholderVoucherBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataPlaceholderVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataPlaceholderVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment, if requested, follows through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.data_placeholder_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataPlaceholderVoucherBinding bind(@NonNull View rootView) {
    // Since null survives a cast, this explicit check keeps the stored root non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DataPlaceholderVoucherBinding((LinearLayout) rootView);
  }
}
