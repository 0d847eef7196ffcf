/*
 * Binds the insurance_previous_insurer layout, which consists of a single Spinner, so spInsurer
 * and getRoot both return that Spinner. Views reach bind either through inflate or from code that
 * inflated the layout itself, and bind rejects a null view before casting.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welneLia.R;

public final class InsurancePreviousInsurerBinding implements ViewBinding {
  @NonNull
  private final Spinner rootView;

  @NonNull
  public final Spinner spInsurer;

  private InsurancePreviousInsurerBinding(@NonNull Spinner rootView, @NonNull Spinner spInsurer) {
    this.rootView = rootView;
    this.spInsurer = spInsurer;
  }

  @Override
  @NonNull
  public Spinner getRoot() {
    return rootView;
  }

  @NonNull
  public static InsurancePreviousInsurerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the Spinner is created without parent layout params and left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsurancePreviousInsurerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.insurance_previous_insurer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsurancePreviousInsurerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Spinner spInsurer = (Spinner) rootView;

    return new InsurancePreviousInsurerBinding((Spinner) rootView, spInsurer);
  }
}
