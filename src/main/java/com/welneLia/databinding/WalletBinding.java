/*
 * Binds the wallet layout to typed view references. inflate builds the tree from R.layout.wallet
 * and hands it to bind. bind finds each of the twenty-three named child views by id, and the
 * private constructor stores them with the root in final fields. Callers either inflate a fresh
 * tree or bind one already inflated, then read the public fields and getRoot(). The references
 * never change once set, and the class holds no other state. If the tree lacks any required id,
 * bind throws a NullPointerException naming that id, so no instance is built with a null child
 * field.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welneLia.R;

public final class WalletBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed only through getRoot(); bind fills it by casting
   * the passed view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button allTransaction;

  @NonNull
  public final Button btnAddPoints;

  @NonNull
  public final Button btnAddVoucher;

  @NonNull
  public final Button btnRedeem;

  @NonNull
  public final Button btnRetryHome;

  @NonNull
  public final Button cashOut;

  @NonNull
  public final CardView cv;

  @NonNull
  public final LinearLayout cvAddPoints;

  @NonNull
  public final LinearLayout cvAddVoucher;

  @NonNull
  public final LinearLayout cvAllTransaction;

  @NonNull
  public final LinearLayout cvCashOut;

  @NonNull
  public final LinearLayout cvRedeem;

  @NonNull
  public final LinearLayout noResultScreen;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView tvFailure;

  @NonNull
  public final TextView tvRetryHome;

  @NonNull
  public final ImageView walletEmpty;

  @NonNull
  public final RelativeLayout walletFailure;

  @NonNull
  public final TextView walletHeader;

  @NonNull
  public final ProgressBar walletProgress;

  @NonNull
  public final RecyclerView walletRv;

  @NonNull
  public final TextView walletSubHeader;

  @NonNull
  public final RelativeLayout walletSuccess;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null
   * when stored.
   */
  private WalletBinding(@NonNull RelativeLayout rootView, @NonNull Button allTransaction,
      @NonNull Button btnAddPoints, @NonNull Button btnAddVoucher, @NonNull Button btnRedeem,
      @NonNull Button btnRetryHome, @NonNull Button cashOut, @NonNull CardView cv,
      @NonNull LinearLayout cvAddPoints, @NonNull LinearLayout cvAddVoucher,
      @NonNull LinearLayout cvAllTransaction, @NonNull LinearLayout cvCashOut,
      @NonNull LinearLayout cvRedeem, @NonNull LinearLayout noResultScreen,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TextView tvFailure,
      @NonNull TextView tvRetryHome, @NonNull ImageView walletEmpty,
      @NonNull RelativeLayout walletFailure, @NonNull TextView walletHeader,
      @NonNull ProgressBar walletProgress, @NonNull RecyclerView walletRv,
      @NonNull TextView walletSubHeader, @NonNull RelativeLayout walletSuccess) {
    this.rootView = rootView;
    this.allTransaction = allTransaction;
    this.btnAddPoints = btnAddPoints;
    this.btnAddVoucher = btnAddVoucher;
    this.btnRedeem = btnRedeem;
    this.btnRetryHome = btnRetryHome;
    this.cashOut = cashOut;
    this.cv = cv;
    this.cvAddPoints = cvAddPoints;
    this.cvAddVoucher = cvAddVoucher;
    this.cvAllTransaction = cvAllTransaction;
    this.cvCashOut = cvCashOut;
    this.cvRedeem = cvRedeem;
    this.noResultScreen = noResultScreen;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tvFailure = tvFailure;
    this.tvRetryHome = tvRetryHome;
    this.walletEmpty = walletEmpty;
    this.walletFailure = walletFailure;
    this.walletHeader = walletHeader;
    this.walletProgress = walletProgress;
    this.walletRv = walletRv;
    this.walletSubHeader = walletSubHeader;
    this.walletSuccess = walletSuccess;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false even when attachToParent is true, because inflating with attach true would
    // return parent instead of the layout's own root. The root is added by hand below, so bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.wallet, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree the caller has already inflated, from inflate or elsewhere. The root must be
   * a RelativeLayout for the final cast to succeed.
   */
  @NonNull
  public static WalletBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // The labeled block lets each failed lookup jump past the return to the error path, with id
    // still holding the id that was not found. When several views are missing, the first in this
    // order is the one reported.
    missingId: {
      id = R.id.all_transaction;
      // findChildViewById returns null rather than throwing when nothing in rootView's hierarchy
      // has the id. A found view is cast to the declared type on assignment, so a view of another
      // class throws ClassCastException here.
      Button allTransaction = ViewBindings.findChildViewById(rootView, id);
      if (allTransaction == null) {
        break missingId;
      }

      id = R.id.btn_add_points;
      Button btnAddPoints = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPoints == null) {
        break missingId;
      }

      id = R.id.btn_add_voucher;
      Button btnAddVoucher = ViewBindings.findChildViewById(rootView, id);
      if (btnAddVoucher == null) {
        break missingId;
      }

      id = R.id.btn_redeem;
      Button btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.btn_retry_home;
      Button btnRetryHome = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryHome == null) {
        break missingId;
      }

      id = R.id.cash_out;
      Button cashOut = ViewBindings.findChildViewById(rootView, id);
      if (cashOut == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.cv_add_points;
      LinearLayout cvAddPoints = ViewBindings.findChildViewById(rootView, id);
      if (cvAddPoints == null) {
        break missingId;
      }

      id = R.id.cv_add_voucher;
      LinearLayout cvAddVoucher = ViewBindings.findChildViewById(rootView, id);
      if (cvAddVoucher == null) {
        break missingId;
      }

      id = R.id.cv_all_transaction;
      LinearLayout cvAllTransaction = ViewBindings.findChildViewById(rootView, id);
      if (cvAllTransaction == null) {
        break missingId;
      }

      id = R.id.cv_cash_out;
      LinearLayout cvCashOut = ViewBindings.findChildViewById(rootView, id);
      if (cvCashOut == null) {
        break missingId;
      }

      id = R.id.cv_redeem;
      LinearLayout cvRedeem = ViewBindings.findChildViewById(rootView, id);
      if (cvRedeem == null) {
        break missingId;
      }

      id = R.id.no_result_screen;
      LinearLayout noResultScreen = ViewBindings.findChildViewById(rootView, id);
      if (noResultScreen == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.tv_failure;
      TextView tvFailure = ViewBindings.findChildViewById(rootView, id);
      if (tvFailure == null) {
        break missingId;
      }

      id = R.id.tv_retry_home;
      TextView tvRetryHome = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryHome == null) {
        break missingId;
      }

      id = R.id.wallet_empty;
      ImageView walletEmpty = ViewBindings.findChildViewById(rootView, id);
      if (walletEmpty == null) {
        break missingId;
      }

      id = R.id.wallet_failure;
      RelativeLayout walletFailure = ViewBindings.findChildViewById(rootView, id);
      if (walletFailure == null) {
        break missingId;
      }

      id = R.id.wallet_header;
      TextView walletHeader = ViewBindings.findChildViewById(rootView, id);
      if (walletHeader == null) {
        break missingId;
      }

      id = R.id.wallet_progress;
      ProgressBar walletProgress = ViewBindings.findChildViewById(rootView, id);
      if (walletProgress == null) {
        break missingId;
      }

      id = R.id.wallet_rv;
      RecyclerView walletRv = ViewBindings.findChildViewById(rootView, id);
      if (walletRv == null) {
        break missingId;
      }

      id = R.id.wallet_sub_header;
      TextView walletSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (walletSubHeader == null) {
        break missingId;
      }

      id = R.id.wallet_success;
      RelativeLayout walletSuccess = ViewBindings.findChildViewById(rootView, id);
      if (walletSuccess == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups found a view. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new WalletBinding((RelativeLayout) rootView, allTransaction, btnAddPoints,
          btnAddVoucher, btnRedeem, btnRetryHome, cashOut, cv, cvAddPoints, cvAddVoucher,
          cvAllTransaction, cvCashOut, cvRedeem, noResultScreen, shimmerViewContainer, tvFailure,
          tvRetryHome, walletEmpty, walletFailure, walletHeader, walletProgress, walletRv,
          walletSubHeader, walletSuccess);
    }
    // getResourceName turns the numeric id left by the failed lookup into a readable
    // package:id/entry name. For example, a missing wallet_rv yields a message ending in
    // id/wallet_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
