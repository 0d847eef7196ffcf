/*
 * Binds the deal_details_locations layout, whose LinearLayout root must contain a LinearLayout
 * ll_location and a Button see_more_location. inflate inflates without attaching, adds the root to
 * parent when attachToParent is true, and then hands it to bind. bind checks both ids in order and
 * builds the binding only when both are found; otherwise it throws a NullPointerException that
 * names the first missing id.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class DealDetailsLocationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final Button seeMoreLocation;

  private DealDetailsLocationsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLocation, @NonNull Button seeMoreLocation) {
    this.rootView = rootView;
    this.llLocation = llLocation;
    this.seeMoreLocation = seeMoreLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealDetailsLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealDetailsLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deal_details_locations, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument inflate always passes null
    // and false, so it never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealDetailsLocationsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      // Checked first, so when both children are absent the message names ll_location, not
      // see_more_location.
      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.see_more_location;
      Button seeMoreLocation = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreLocation == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after both lookups have succeeded; a root of
      // another type fails with ClassCastException at this point.
      return new DealDetailsLocationsBinding((LinearLayout) rootView, llLocation, seeMoreLocation);
    }
    // Converts the id kept from the break into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
