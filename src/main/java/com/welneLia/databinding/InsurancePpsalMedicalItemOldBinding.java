/*
 * Binds insurance_ppsal_medical_item_old, a layout made of one RecyclerView, and exposes that view
 * both as the root and as rvProposalMedical. inflate builds the view from the layout, optionally
 * adds it to a parent, then hands it to bind, which checks for null and casts.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welneLia.R;

public final class InsurancePpsalMedicalItemOldBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvProposalMedical;

  private InsurancePpsalMedicalItemOldBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvProposalMedical) {
    this.rootView = rootView;
    this.rvProposalMedical = rvProposalMedical;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static InsurancePpsalMedicalItemOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsurancePpsalMedicalItemOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true. Inflating with true would
    // return the parent rather than the RecyclerView that bind casts; here the parent only
    // supplies layout params until addView attaches the view.
    View root = inflater.inflate(R.layout.insurance_ppsal_medical_item_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsurancePpsalMedicalItemOldBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rvProposalMedical = (RecyclerView) rootView;

    return new InsurancePpsalMedicalItemOldBinding((RecyclerView) rootView, rvProposalMedical);
  }
}
