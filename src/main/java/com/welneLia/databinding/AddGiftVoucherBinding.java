/*
 * Wraps the add_gift_voucher layout with typed fields for its buttons, two edit fields, progress
 * bar, toolbar and text views. inflate inflates the layout and passes its root to bind. bind finds
 * each required child by ID in a fixed order, wraps the toolbar child in a ToolbarBinding, and
 * builds the instance only when all of them are present. A missing child makes bind throw with
 * that child's resource name.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class AddGiftVoucherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddVoucher;

  @NonNull
  public final EditText etGiftcard;

  @NonNull
  public final EditText etPin;

  @NonNull
  public final Button gcClose;

  @NonNull
  public final ProgressBar successProgressbar;

  /**
   * Stores the nested binding returned by ToolbarBinding.bind rather than the toolbar view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final LinearLayout w1;

  @NonNull
  public final TextView walletText;

  @NonNull
  public final TextView walletValue;

  /**
   * Private, so instances come only from bind, after every view has been checked against null.
   */
  private AddGiftVoucherBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAddVoucher,
      @NonNull EditText etGiftcard, @NonNull EditText etPin, @NonNull Button gcClose,
      @NonNull ProgressBar successProgressbar, @NonNull ToolbarBinding toolbar,
      @NonNull LinearLayout w1, @NonNull TextView walletText, @NonNull TextView walletValue) {
    this.rootView = rootView;
    this.btnAddVoucher = btnAddVoucher;
    this.etGiftcard = etGiftcard;
    this.etPin = etPin;
    this.gcClose = gcClose;
    this.successProgressbar = successProgressbar;
    this.toolbar = toolbar;
    this.w1 = w1;
    this.walletText = walletText;
    this.walletValue = walletValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddGiftVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddGiftVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root, not the parent.
    // When a parent is given, it only supplies layout params.
    View root = inflater.inflate(R.layout.add_gift_voucher, parent, false);
    // A true flag with a null parent fails at addView, so a parent must be passed whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddGiftVoucherBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    // id is set before each search, so after a break it still names the missing view. With both
    // et_pin and gc_close absent, et_pin is reported because it comes first.
    missingId: {
      id = R.id.btn_add_voucher;
      Button btnAddVoucher = ViewBindings.findChildViewById(rootView, id);
      if (btnAddVoucher == null) {
        break missingId;
      }

      id = R.id.et_giftcard;
      EditText etGiftcard = ViewBindings.findChildViewById(rootView, id);
      if (etGiftcard == null) {
        break missingId;
      }

      id = R.id.et_pin;
      EditText etPin = ViewBindings.findChildViewById(rootView, id);
      if (etPin == null) {
        break missingId;
      }

      id = R.id.gc_close;
      Button gcClose = ViewBindings.findChildViewById(rootView, id);
      if (gcClose == null) {
        break missingId;
      }

      id = R.id.success_progressbar;
      ProgressBar successProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (successProgressbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.w1;
      LinearLayout w1 = ViewBindings.findChildViewById(rootView, id);
      if (w1 == null) {
        break missingId;
      }

      id = R.id.wallet_text;
      TextView walletText = ViewBindings.findChildViewById(rootView, id);
      if (walletText == null) {
        break missingId;
      }

      id = R.id.wallet_value;
      TextView walletValue = ViewBindings.findChildViewById(rootView, id);
      if (walletValue == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new AddGiftVoucherBinding((RelativeLayout) rootView, btnAddVoucher, etGiftcard, etPin,
          gcClose, successProgressbar, binding_toolbar, w1, walletText, walletValue);
    }
    // Converts the numeric ID into its readable package:id/name form for the message, for example
    // ending in id/gc_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
