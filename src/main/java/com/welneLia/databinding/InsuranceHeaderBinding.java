/*
 * Binds the insurance_header layout, whose root view is itself the only TextView. After the null
 * check, bind exposes that single view twice: as the root and as the named field.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welneLia.R;

public final class InsuranceHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same object as rootView, since the layout's root is this TextView. Text set
   * through either reference therefore shows in one view.
   */
  @NonNull
  public final TextView tvInsuranceHeader;

  private InsuranceHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView tvInsuranceHeader) {
    this.rootView = rootView;
    this.tvInsuranceHeader = tvInsuranceHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static InsuranceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsuranceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.insurance_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsuranceHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup here, because the header TextView is the root itself. A root of any
    // other class fails this cast with ClassCastException.
    TextView tvInsuranceHeader = (TextView) rootView;

    return new InsuranceHeaderBinding((TextView) rootView, tvInsuranceHeader);
  }
}
