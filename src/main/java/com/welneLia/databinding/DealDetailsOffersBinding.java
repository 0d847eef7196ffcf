/*
 * Binds the deal_details_offers layout, whose LinearLayout root must contain a LinearLayout
 * dialog_container and an androidx ViewPager offerList. inflate inflates without attaching,
 * optionally appends the root to parent, and then calls bind. bind looks up both children in order
 * and returns a binding only when both are present; otherwise it throws a NullPointerException
 * that names the first id it could not find.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welneLia.R;

public final class DealDetailsOffersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogContainer;

  @NonNull
  public final ViewPager offerList;

  private DealDetailsOffersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogContainer, @NonNull ViewPager offerList) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.offerList = offerList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealDetailsOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealDetailsOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deal_details_offers, parent, false);
    // Needs a non-null parent when attachToParent is true; the root is added as parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealDetailsOffersBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.dialog_container;
      LinearLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      // The assignment casts to ViewPager, so a view with this id but another class throws
      // ClassCastException rather than the missing-id error. If dialog_container is also absent,
      // the earlier check has already reported it.
      id = R.id.offerList;
      ViewPager offerList = ViewBindings.findChildViewById(rootView, id);
      if (offerList == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new DealDetailsOffersBinding((LinearLayout) rootView, dialogContainer, offerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
