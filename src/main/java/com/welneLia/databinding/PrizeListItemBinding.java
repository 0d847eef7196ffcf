/*
 * Wraps one prize list item in a binding with one final field per child. The item is a CardView
 * holding five text views, an image, three buttons, a copy ImageButton and a LinearLayout. Both
 * inflate overloads lead to bind, which can also be applied to an item view that already exists.
 * bind looks up all eleven children in a fixed order. It calls the private constructor only when
 * none is null; otherwise it reports the first missing id by its resource name.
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

public final class PrizeListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton copyBtn;

  @NonNull
  public final TextView coupons;

  @NonNull
  public final LinearLayout couponsLayout;

  @NonNull
  public final TextView expiry;

  @NonNull
  public final Button getCodeButton;

  @NonNull
  public final Button htaButton;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView prizeDesc;

  @NonNull
  public final Button tandcButton;

  @NonNull
  public final TextView vendorName;

  /**
   * Private and called only from bind, after all eleven arguments have been checked for null.
   */
  private PrizeListItemBinding(@NonNull CardView rootView, @NonNull ImageButton copyBtn,
      @NonNull TextView coupons, @NonNull LinearLayout couponsLayout, @NonNull TextView expiry,
      @NonNull Button getCodeButton, @NonNull Button htaButton, @NonNull ImageView img,
      @NonNull TextView price, @NonNull TextView prizeDesc, @NonNull Button tandcButton,
      @NonNull TextView vendorName) {
    this.rootView = rootView;
    this.copyBtn = copyBtn;
    this.coupons = coupons;
    this.couponsLayout = couponsLayout;
    this.expiry = expiry;
    this.getCodeButton = getCodeButton;
    this.htaButton = htaButton;
    this.img = img;
    this.price = price;
    this.prizeDesc = prizeDesc;
    this.tandcButton = tandcButton;
    this.vendorName = vendorName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrizeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated CardView gets no layout params, so whoever adds it must
    // supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrizeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params from the card's layout_
    // attributes. attachToRoot false keeps the returned view equal to the card, so bind can cast
    // it.
    View root = inflater.inflate(R.layout.prize_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is searched below rootView and rootView itself is never matched, so an id placed on
   * the card is not found by these lookups.
   */
  @NonNull
  public static PrizeListItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.copy_btn;
      ImageButton copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.coupons;
      TextView coupons = ViewBindings.findChildViewById(rootView, id);
      if (coupons == null) {
        break missingId;
      }

      id = R.id.coupons_layout;
      LinearLayout couponsLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponsLayout == null) {
        break missingId;
      }

      id = R.id.expiry;
      TextView expiry = ViewBindings.findChildViewById(rootView, id);
      if (expiry == null) {
        break missingId;
      }

      id = R.id.get_code_button;
      Button getCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (getCodeButton == null) {
        break missingId;
      }

      id = R.id.hta_button;
      Button htaButton = ViewBindings.findChildViewById(rootView, id);
      if (htaButton == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.prize_desc;
      TextView prizeDesc = ViewBindings.findChildViewById(rootView, id);
      if (prizeDesc == null) {
        break missingId;
      }

      id = R.id.tandc_button;
      Button tandcButton = ViewBindings.findChildViewById(rootView, id);
      if (tandcButton == null) {
        break missingId;
      }

      id = R.id.vendor_name;
      TextView vendorName = ViewBindings.findChildViewById(rootView, id);
      if (vendorName == null) {
        break missingId;
      }

      // The root is cast to CardView, so binding a view of another type throws ClassCastException
      // after all the lookups have passed.
      return new PrizeListItemBinding((CardView) rootView, copyBtn, coupons, couponsLayout, expiry,
          getCodeButton, htaButton, img, price, prizeDesc, tandcButton, vendorName);
    }
    // Lookups run from top to bottom and stop at the first miss, so only one name is reported. If
    // both copy_btn and vendor_name are missing, only copy_btn appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
