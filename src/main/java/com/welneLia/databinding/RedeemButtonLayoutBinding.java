/*
 * Gives typed access to the views of the redeem_button_layout layout, whose root is a CardView.
 * The inflate overloads build the tree from R.layout.redeem_button_layout and hand its root to
 * bind. bind looks up 14 required descendants by id, casts the root for cv2 and passes all of them
 * to the private constructor. A missing id stops binding with an exception naming it, so no field
 * of a built instance is null.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class RedeemButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final Button btnPinCopy;

  @NonNull
  public final Button btnShowVoucher;

  @NonNull
  public final LinearLayout codeDialog;

  @NonNull
  public final TextView cpCode;

  @NonNull
  public final TextView cpPin;

  /**
   * This is the same CardView as rootView; bind casts the root for it rather than looking it up.
   */
  @NonNull
  public final CardView cv2;

  @NonNull
  public final RelativeLayout llCode;

  @NonNull
  public final RelativeLayout llPin;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvCouponCode;

  @NonNull
  public final TextView tvGetcodeMsg;

  @NonNull
  public final TextView tvPin;

  /**
   * The constructor is private; bind is the only caller and passes views it has already checked
   * for null. Several TextView parameters sit side by side, so argument order is the only thing
   * tying each one to its id.
   */
  private RedeemButtonLayoutBinding(@NonNull CardView rootView, @NonNull Button btnCopy,
      @NonNull Button btnPinCopy, @NonNull Button btnShowVoucher,
      @NonNull LinearLayout codeDialog, @NonNull TextView cpCode, @NonNull TextView cpPin,
      @NonNull CardView cv2, @NonNull RelativeLayout llCode, @NonNull RelativeLayout llPin,
      @NonNull TextView price, @NonNull TextView title, @NonNull LinearLayout titleLayout,
      @NonNull TextView tvCouponCode, @NonNull TextView tvGetcodeMsg, @NonNull TextView tvPin) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnPinCopy = btnPinCopy;
    this.btnShowVoucher = btnShowVoucher;
    this.codeDialog = codeDialog;
    this.cpCode = cpCode;
    this.cpPin = cpPin;
    this.cv2 = cv2;
    this.llCode = llCode;
    this.llPin = llPin;
    this.price = price;
    this.title = title;
    this.titleLayout = titleLayout;
    this.tvCouponCode = tvCouponCode;
    this.tvGetcodeMsg = tvGetcodeMsg;
    this.tvPin = tvPin;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RedeemButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the card detached, inflated without a parent to build its layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedeemButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflate would otherwise return the parent
    // instead of the CardView that bind expects.
    View root = inflater.inflate(R.layout.redeem_button_layout, parent, false);
    // Passing true with a null parent throws at addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemButtonLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found. For example, with btn_copy present and btn_pin_copy absent, the message names
    // btn_pin_copy.
    int id;
    missingId: {
      id = R.id.btn_copy;
      Button btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_pin_copy;
      Button btnPinCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnPinCopy == null) {
        break missingId;
      }

      id = R.id.btn_show_voucher;
      Button btnShowVoucher = ViewBindings.findChildViewById(rootView, id);
      if (btnShowVoucher == null) {
        break missingId;
      }

      id = R.id.code_dialog;
      LinearLayout codeDialog = ViewBindings.findChildViewById(rootView, id);
      if (codeDialog == null) {
        break missingId;
      }

      id = R.id.cp_code;
      TextView cpCode = ViewBindings.findChildViewById(rootView, id);
      if (cpCode == null) {
        break missingId;
      }

      id = R.id.cp_pin;
      TextView cpPin = ViewBindings.findChildViewById(rootView, id);
      if (cpPin == null) {
        break missingId;
      }

      // The cast comes after the first six lookups, so a root that is not a CardView throws
      // ClassCastException here only if btn_copy through cp_pin were all found.
      CardView cv2 = (CardView) rootView;

      id = R.id.ll_code;
      RelativeLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_pin;
      RelativeLayout llPin = ViewBindings.findChildViewById(rootView, id);
      if (llPin == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_coupon_code;
      TextView tvCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCode == null) {
        break missingId;
      }

      id = R.id.tv_getcode_msg;
      TextView tvGetcodeMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvGetcodeMsg == null) {
        break missingId;
      }

      id = R.id.tv_pin;
      TextView tvPin = ViewBindings.findChildViewById(rootView, id);
      if (tvPin == null) {
        break missingId;
      }

      // rootView and cv2 receive the same object.
      return new RedeemButtonLayoutBinding((CardView) rootView, btnCopy, btnPinCopy, btnShowVoucher,
          codeDialog, cpCode, cpPin, cv2, llCode, llPin, price, title, titleLayout, tvCouponCode,
          tvGetcodeMsg, tvPin);
    }
    // Only reached through a break; the saved id becomes a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
