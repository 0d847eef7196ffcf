/*
 * Binds the insurance_medical_header layout, whose root is itself a single TextView, so getRoot
 * and tvInsuranceHeader both return the same view. Callers either inflate the layout through
 * inflate, which ends in bind, or hand an already inflated view straight to bind.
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

public final class InsuranceMedicalHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvInsuranceHeader;

  private InsuranceMedicalHeaderBinding(@NonNull TextView rootView,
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
  public static InsuranceMedicalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsuranceMedicalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the view the parent's layout params without
    // attaching it. Attaching is left to addView below and happens only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.insurance_medical_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsuranceMedicalHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout has no child views to look up, so the root is simply cast; a root that is not a
    // TextView throws ClassCastException here.
    TextView tvInsuranceHeader = (TextView) rootView;

    return new InsuranceMedicalHeaderBinding((TextView) rootView, tvInsuranceHeader);
  }
}
