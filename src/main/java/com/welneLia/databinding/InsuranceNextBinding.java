/*
 * Binds the insurance_next layout, whose root view is a lone Button, so getRoot and btnNext return
 * one and the same Button. The one-argument inflate delegates with no parent, and every path ends
 * in bind, which rejects null and casts the root.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welneLia.R;

public final class InsuranceNextBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button btnNext;

  private InsuranceNextBinding(@NonNull Button rootView, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static InsuranceNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsuranceNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.insurance_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsuranceNextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Button fails here with a ClassCastException, not later when btnNext is
    // first used.
    Button btnNext = (Button) rootView;

    return new InsuranceNextBinding((Button) rootView, btnNext);
  }
}
