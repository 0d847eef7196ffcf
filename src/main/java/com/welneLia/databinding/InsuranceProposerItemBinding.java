/*
 * Binds insurance_proposer_item, a layout whose only view is a Button, so btItemProposer is the
 * root itself. inflate and bind form one path: inflation, optional attachment to a parent, then a
 * null check and a cast in bind.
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

public final class InsuranceProposerItemBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button btItemProposer;

  private InsuranceProposerItemBinding(@NonNull Button rootView, @NonNull Button btItemProposer) {
    this.rootView = rootView;
    this.btItemProposer = btItemProposer;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static InsuranceProposerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsuranceProposerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.insurance_proposer_item, parent, false);
    // Reached only when attachToParent is true; parent must then be non-null, because the
    // @Nullable parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsuranceProposerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts yield references to one Button; no lookup by id is needed because the root Button
    // has no child views.
    Button btItemProposer = (Button) rootView;

    return new InsuranceProposerItemBinding((Button) rootView, btItemProposer);
  }
}
