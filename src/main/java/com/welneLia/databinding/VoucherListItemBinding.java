/*
 * Holds direct references to the views of the voucher_list_item layout, whose root is a CardView.
 * Either inflate overload builds the tree and passes it to bind. Bind looks up each required child
 * id and gives the results to the private constructor, or throws NullPointerException naming the
 * first id not found. There are no nested bindings, so every field is a view found directly under
 * the root, and getRoot returns that CardView.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

/**
 * As a ViewBinding it can be passed to code that needs only getRoot; the view fields are final and
 * keep the references bind found.
 */
public final class VoucherListItemBinding implements ViewBinding {
  /**
   * The view bind received, cast to CardView; a root of any other type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton applyButton;

  @NonNull
  public final ImageButton applyPin;

  @NonNull
  public final Button clickToRedeemButton;

  @NonNull
  public final Button htaButton;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final LinearLayout llPin;

  @NonNull
  public final LinearLayout llPromoCode;

  @NonNull
  public final Button markButton;

  @NonNull
  public final TextView pin;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView promoCode;

  @NonNull
  public final TextView promoDate;

  @NonNull
  public final TextView promoExpiryDate;

  @NonNull
  public final ImageView scratchImage;

  @NonNull
  public final TextView vendorName;

  @NonNull
  public final TextView voucherNo;

  /**
   * Only bind calls this, after every lookup returned non-null, so no field of an instance is
   * null.
   */
  private VoucherListItemBinding(@NonNull CardView rootView, @NonNull ImageButton applyButton,
      @NonNull ImageButton applyPin, @NonNull Button clickToRedeemButton,
      @NonNull Button htaButton, @NonNull LinearLayout llDate, @NonNull LinearLayout llOrder,
      @NonNull LinearLayout llPin, @NonNull LinearLayout llPromoCode, @NonNull Button markButton,
      @NonNull TextView pin, @NonNull TextView price, @NonNull TextView promoCode,
      @NonNull TextView promoDate, @NonNull TextView promoExpiryDate,
      @NonNull ImageView scratchImage, @NonNull TextView vendorName, @NonNull TextView voucherNo) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.applyPin = applyPin;
    this.clickToRedeemButton = clickToRedeemButton;
    this.htaButton = htaButton;
    this.llDate = llDate;
    this.llOrder = llOrder;
    this.llPin = llPin;
    this.llPromoCode = llPromoCode;
    this.markButton = markButton;
    this.pin = pin;
    this.price = price;
    this.promoCode = promoCode;
    this.promoDate = promoDate;
    this.promoExpiryDate = promoExpiryDate;
    this.scratchImage = scratchImage;
    this.vendorName = vendorName;
    this.voucherNo = voucherNo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_width and layout_height are not turned into
   * layout params.
   */
  @NonNull
  public static VoucherListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned view is the CardView root itself, not the parent,
    // which the cast in bind relies on; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.voucher_list_item, parent, false);
    // A true attachToParent needs a non-null parent, else addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup and a null result breaks out of the block, so afterwards
    // id is the one that failed. Example: with ll_pin absent, the six lookups before it succeed,
    // id is R.id.ll_pin, and the error names ll_pin while later views are never searched.
    missingId: {
      id = R.id.apply_button;
      // findChildViewById returns null when no descendant has the id, and the result is cast to
      // the local's type on assignment, so a view of the wrong type fails here with
      // ClassCastException.
      ImageButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.apply_pin;
      ImageButton applyPin = ViewBindings.findChildViewById(rootView, id);
      if (applyPin == null) {
        break missingId;
      }

      id = R.id.click_to_redeem_button;
      Button clickToRedeemButton = ViewBindings.findChildViewById(rootView, id);
      if (clickToRedeemButton == null) {
        break missingId;
      }

      id = R.id.hta_button;
      Button htaButton = ViewBindings.findChildViewById(rootView, id);
      if (htaButton == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_order;
      LinearLayout llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.ll_pin;
      LinearLayout llPin = ViewBindings.findChildViewById(rootView, id);
      if (llPin == null) {
        break missingId;
      }

      id = R.id.ll_promo_code;
      LinearLayout llPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (llPromoCode == null) {
        break missingId;
      }

      id = R.id.mark_button;
      Button markButton = ViewBindings.findChildViewById(rootView, id);
      if (markButton == null) {
        break missingId;
      }

      id = R.id.pin;
      TextView pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.promo_code;
      TextView promoCode = ViewBindings.findChildViewById(rootView, id);
      if (promoCode == null) {
        break missingId;
      }

      id = R.id.promo_date;
      TextView promoDate = ViewBindings.findChildViewById(rootView, id);
      if (promoDate == null) {
        break missingId;
      }

      id = R.id.promo_expiry_date;
      TextView promoExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (promoExpiryDate == null) {
        break missingId;
      }

      id = R.id.scratch_image;
      ImageView scratchImage = ViewBindings.findChildViewById(rootView, id);
      if (scratchImage == null) {
        break missingId;
      }

      id = R.id.vendor_name;
      TextView vendorName = ViewBindings.findChildViewById(rootView, id);
      if (vendorName == null) {
        break missingId;
      }

      id = R.id.voucher_no;
      TextView voucherNo = ViewBindings.findChildViewById(rootView, id);
      if (voucherNo == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the CardView cast happens here.
      return new VoucherListItemBinding((CardView) rootView, applyButton, applyPin,
          clickToRedeemButton, htaButton, llDate, llOrder, llPin, llPromoCode, markButton, pin,
          price, promoCode, promoDate, promoExpiryDate, scratchImage, vendorName, voucherNo);
    }
    // getResourceName yields the full resource name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
