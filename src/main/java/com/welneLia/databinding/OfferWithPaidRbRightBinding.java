/*
 * Holds typed references to the eleven child views of the offer_with_paid_rb_right layout and to
 * its RelativeLayout root, so callers can reach them without their own findViewById calls. Both
 * inflate overloads end in bind, and bind can also be used on a view that was inflated elsewhere.
 * bind looks up each required child by id in a fixed order and builds the instance only when every
 * lookup succeeds. The first missing child stops the search and is reported as a
 * NullPointerException naming its id.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;
import com.welneLia.utils.AutoRepeatButton;

public final class OfferWithPaidRbRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actualPrice;

  @NonNull
  public final AutoRepeatButton decQty;

  @NonNull
  public final View disableView;

  @NonNull
  public final AutoRepeatButton incQty;

  @NonNull
  public final View line;

  @NonNull
  public final TextView moreDetails;

  @NonNull
  public final TextView offerPrice;

  @NonNull
  public final RelativeLayout parentOffers;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView qty;

  @NonNull
  public final RadioButton radioOffer;

  /**
   * Private, so bind is the only way an instance is made, and bind passes only views it has
   * already checked for null.
   */
  private OfferWithPaidRbRightBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actualPrice, @NonNull AutoRepeatButton decQty,
      @NonNull View disableView, @NonNull AutoRepeatButton incQty, @NonNull View line,
      @NonNull TextView moreDetails, @NonNull TextView offerPrice,
      @NonNull RelativeLayout parentOffers, @NonNull LinearLayout priceLayout,
      @NonNull TextView qty, @NonNull RadioButton radioOffer) {
    this.rootView = rootView;
    this.actualPrice = actualPrice;
    this.decQty = decQty;
    this.disableView = disableView;
    this.incQty = incQty;
    this.line = line;
    this.moreDetails = moreDetails;
    this.offerPrice = offerPrice;
    this.parentOffers = parentOffers;
    this.priceLayout = priceLayout;
    this.qty = qty;
    this.radioOffer = radioOffer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferWithPaidRbRightBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have nothing to be resolved against, so
    // whoever adds the view later must give it layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferWithPaidRbRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false, so the call returns the layout root rather than the parent, and bind's cast to
    // RelativeLayout depends on that.
    View root = inflater.inflate(R.layout.offer_with_paid_rb_right, parent, false);
    if (attachToParent) {
      // The view is attached by hand here, so a true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the views below rootView and never matches rootView itself, so an
   * id placed on the root would not be found here.
   */
  @NonNull
  public static OfferWithPaidRbRightBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.actual_price;
      TextView actualPrice = ViewBindings.findChildViewById(rootView, id);
      if (actualPrice == null) {
        break missingId;
      }

      id = R.id.dec_qty;
      AutoRepeatButton decQty = ViewBindings.findChildViewById(rootView, id);
      if (decQty == null) {
        break missingId;
      }

      id = R.id.disable_view;
      View disableView = ViewBindings.findChildViewById(rootView, id);
      if (disableView == null) {
        break missingId;
      }

      id = R.id.inc_qty;
      AutoRepeatButton incQty = ViewBindings.findChildViewById(rootView, id);
      if (incQty == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.more_details;
      TextView moreDetails = ViewBindings.findChildViewById(rootView, id);
      if (moreDetails == null) {
        break missingId;
      }

      id = R.id.offer_price;
      TextView offerPrice = ViewBindings.findChildViewById(rootView, id);
      if (offerPrice == null) {
        break missingId;
      }

      id = R.id.parent_offers;
      RelativeLayout parentOffers = ViewBindings.findChildViewById(rootView, id);
      if (parentOffers == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.qty;
      TextView qty = ViewBindings.findChildViewById(rootView, id);
      if (qty == null) {
        break missingId;
      }

      id = R.id.radio_offer;
      RadioButton radioOffer = ViewBindings.findChildViewById(rootView, id);
      if (radioOffer == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout. A root of another type fails with
      // ClassCastException, not with the missing-id error.
      return new OfferWithPaidRbRightBinding((RelativeLayout) rootView, actualPrice, decQty,
          disableView, incQty, line, moreDetails, offerPrice, parentOffers, priceLayout, qty,
          radioOffer);
    }
    // This line is reached only by a break, so id holds the first id that was not found. For
    // example, if only radio_offer is absent, the ten earlier lookups pass and the message ends
    // with the full resource name for radio_offer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
