/*
 * Holds typed references to the seven TextViews inside the account_details_row layout, whose root
 * is a CardView. Callers either inflate the layout through one of the inflate overloads or pass an
 * already inflated view to bind, and both paths end in bind. bind looks up each child by id in a
 * fixed order and builds the holder only when all seven are found. A missing child aborts with a
 * NullPointerException naming that resource, so the layout and these fields must stay in step.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class AccountDetailsRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView orderDesc;

  @NonNull
  public final TextView transactionCashbackPrice;

  @NonNull
  public final TextView transactionDate;

  @NonNull
  public final TextView transactionOrderId;

  @NonNull
  public final TextView transactionPrice;

  @NonNull
  public final TextView transactionStatus;

  @NonNull
  public final TextView walletVendor;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private AccountDetailsRowBinding(@NonNull CardView rootView, @NonNull TextView orderDesc,
      @NonNull TextView transactionCashbackPrice, @NonNull TextView transactionDate,
      @NonNull TextView transactionOrderId, @NonNull TextView transactionPrice,
      @NonNull TextView transactionStatus, @NonNull TextView walletVendor) {
    this.rootView = rootView;
    this.orderDesc = orderDesc;
    this.transactionCashbackPrice = transactionCashbackPrice;
    this.transactionDate = transactionDate;
    this.transactionOrderId = transactionOrderId;
    this.transactionPrice = transactionPrice;
    this.transactionStatus = transactionStatus;
    this.walletVendor = walletVendor;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDetailsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDetailsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, but inflate is told not to attach; that
    // way the returned view is always the layout root rather than the parent, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.account_details_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDetailsRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id in id before searching, so when any lookup returns null the break
    // leaves the block with id still naming that view, and the lookups after it are never tried.
    missingId: {
      id = R.id.order_desc;
      TextView orderDesc = ViewBindings.findChildViewById(rootView, id);
      if (orderDesc == null) {
        break missingId;
      }

      id = R.id.transaction_cashback_price;
      TextView transactionCashbackPrice = ViewBindings.findChildViewById(rootView, id);
      if (transactionCashbackPrice == null) {
        break missingId;
      }

      id = R.id.transaction_date;
      TextView transactionDate = ViewBindings.findChildViewById(rootView, id);
      if (transactionDate == null) {
        break missingId;
      }

      id = R.id.transaction_order_id;
      TextView transactionOrderId = ViewBindings.findChildViewById(rootView, id);
      if (transactionOrderId == null) {
        break missingId;
      }

      id = R.id.transaction_price;
      TextView transactionPrice = ViewBindings.findChildViewById(rootView, id);
      if (transactionPrice == null) {
        break missingId;
      }

      id = R.id.transaction_status;
      TextView transactionStatus = ViewBindings.findChildViewById(rootView, id);
      if (transactionStatus == null) {
        break missingId;
      }

      id = R.id.wallet_vendor;
      TextView walletVendor = ViewBindings.findChildViewById(rootView, id);
      if (walletVendor == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type throws
      // ClassCastException here.
      return new AccountDetailsRowBinding((CardView) rootView, orderDesc, transactionCashbackPrice,
          transactionDate, transactionOrderId, transactionPrice, transactionStatus, walletVendor);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // order_desc is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
