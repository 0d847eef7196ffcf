/*
 * Gives typed access to the dismiss button and offer_details text of the offer_dialog layout,
 * whose root is a LinearLayout. inflate builds the tree and passes its root to bind. bind looks up
 * both views by id and builds the binding, or throws naming the first id it could not find.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class OfferDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dismiss;

  @NonNull
  public final TextView offerDetails;

  /**
   * Private, so instances exist only after bind has found both views.
   */
  private OfferDialogBinding(@NonNull LinearLayout rootView, @NonNull Button dismiss,
      @NonNull TextView offerDetails) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.offerDetails = offerDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the new root rather than the parent; the parent, if
    // given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.offer_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.dismiss;
      // A view with this id that is not a Button throws ClassCastException here instead of being
      // treated as missing.
      Button dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.offer_details;
      TextView offerDetails = ViewBindings.findChildViewById(rootView, id);
      if (offerDetails == null) {
        break missingId;
      }

      return new OfferDialogBinding((LinearLayout) rootView, dismiss, offerDetails);
    }
    // If dismiss is absent, the block is left before offer_details is looked up, so the message
    // names dismiss even when both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
