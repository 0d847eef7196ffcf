/*
 * Wraps the add_advantage_points_dialog layout so callers reach its views through typed final
 * fields instead of repeated ID lookups. A caller either inflates the layout through one of the
 * two inflate overloads, which both end in bind, or hands an already inflated root straight to
 * bind. bind resolves each required child by ID in a fixed order, wraps the toolbar child in a
 * ToolbarBinding, and only then calls the private constructor, so a built instance never holds a
 * null field. If any child is absent, bind throws instead of returning a partial binding.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.welneLia.R;

public final class AddAdvantagePointsDialogBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the view it was given to RelativeLayout,
   * so this is that same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addPointHeader;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final RelativeLayout couponResponse;

  @NonNull
  public final EditText edtCoupon;

  @NonNull
  public final EditText edtPoints;

  @NonNull
  public final TextInputLayout enterCode;

  @NonNull
  public final TextView error;

  @NonNull
  public final ImageView ivRemovePromocode;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final TextView points1;

  @NonNull
  public final TextView points2;

  @NonNull
  public final TextView points3;

  @NonNull
  public final TextView points4;

  @NonNull
  public final TextView points5;

  @NonNull
  public final TextView promoCodeSuccess;

  /**
   * Holds the nested binding made from the toolbar child, not the toolbar view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final LinearLayout w1;

  @NonNull
  public final ImageView walletScreenImg;

  @NonNull
  public final TextView walletText;

  @NonNull
  public final TextView walletValue;

  /**
   * Private, so bind is the only way to build an instance, and every argument has been checked
   * against null before it is stored.
   */
  private AddAdvantagePointsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addPointHeader, @NonNull Button applyButton, @NonNull Button btnProceed,
      @NonNull RelativeLayout couponResponse, @NonNull EditText edtCoupon,
      @NonNull EditText edtPoints, @NonNull TextInputLayout enterCode, @NonNull TextView error,
      @NonNull ImageView ivRemovePromocode, @NonNull LinearLayout ll,
      @NonNull LinearLayout llCoupon, @NonNull TextView points1, @NonNull TextView points2,
      @NonNull TextView points3, @NonNull TextView points4, @NonNull TextView points5,
      @NonNull TextView promoCodeSuccess, @NonNull ToolbarBinding toolbar, @NonNull LinearLayout w1,
      @NonNull ImageView walletScreenImg, @NonNull TextView walletText,
      @NonNull TextView walletValue) {
    this.rootView = rootView;
    this.addPointHeader = addPointHeader;
    this.applyButton = applyButton;
    this.btnProceed = btnProceed;
    this.couponResponse = couponResponse;
    this.edtCoupon = edtCoupon;
    this.edtPoints = edtPoints;
    this.enterCode = enterCode;
    this.error = error;
    this.ivRemovePromocode = ivRemovePromocode;
    this.ll = ll;
    this.llCoupon = llCoupon;
    this.points1 = points1;
    this.points2 = points2;
    this.points3 = points3;
    this.points4 = points4;
    this.points5 = points5;
    this.promoCodeSuccess = promoCodeSuccess;
    this.toolbar = toolbar;
    this.w1 = w1;
    this.walletScreenImg = walletScreenImg;
    this.walletText = walletText;
    this.walletValue = walletValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view passed to bind, which is what a caller attaches or shows.
    return rootView;
  }

  @NonNull
  public static AddAdvantagePointsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the result is a detached root that the caller must attach
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddAdvantagePointsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent then only supplies
    // layout params, and LayoutInflater returns the layout's own root rather than the parent,
    // which is the view bind needs. Adding the root by hand afterwards gives the same attachment.
    View root = inflater.inflate(R.layout.add_advantage_points_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAdvantagePointsDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    // Each lookup writes its ID into id before searching, so a break out of this labeled block
    // leaves id naming the view that was not found, and later views are not searched. With both
    // apply_button and wallet_value absent, only apply_button is reported because it is checked
    // first.
    missingId: {
      id = R.id.add_point_header;
      TextView addPointHeader = ViewBindings.findChildViewById(rootView, id);
      if (addPointHeader == null) {
        break missingId;
      }

      id = R.id.apply_button;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.btn_proceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.coupon_response;
      RelativeLayout couponResponse = ViewBindings.findChildViewById(rootView, id);
      if (couponResponse == null) {
        break missingId;
      }

      id = R.id.edt_coupon;
      EditText edtCoupon = ViewBindings.findChildViewById(rootView, id);
      if (edtCoupon == null) {
        break missingId;
      }

      id = R.id.edt_points;
      EditText edtPoints = ViewBindings.findChildViewById(rootView, id);
      if (edtPoints == null) {
        break missingId;
      }

      id = R.id.enter_code;
      TextInputLayout enterCode = ViewBindings.findChildViewById(rootView, id);
      if (enterCode == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.iv_remove_promocode;
      ImageView ivRemovePromocode = ViewBindings.findChildViewById(rootView, id);
      if (ivRemovePromocode == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.points1;
      TextView points1 = ViewBindings.findChildViewById(rootView, id);
      if (points1 == null) {
        break missingId;
      }

      id = R.id.points2;
      TextView points2 = ViewBindings.findChildViewById(rootView, id);
      if (points2 == null) {
        break missingId;
      }

      id = R.id.points3;
      TextView points3 = ViewBindings.findChildViewById(rootView, id);
      if (points3 == null) {
        break missingId;
      }

      id = R.id.points4;
      TextView points4 = ViewBindings.findChildViewById(rootView, id);
      if (points4 == null) {
        break missingId;
      }

      id = R.id.points5;
      TextView points5 = ViewBindings.findChildViewById(rootView, id);
      if (points5 == null) {
        break missingId;
      }

      id = R.id.promo_code_success;
      TextView promoCodeSuccess = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeSuccess == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because it is only handed to ToolbarBinding.bind. A missing
      // toolbar breaks out like any other view.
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

      id = R.id.wallet_screen_img;
      ImageView walletScreenImg = ViewBindings.findChildViewById(rootView, id);
      if (walletScreenImg == null) {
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

      // Reached only when every lookup succeeded. The cast requires the layout root to be a
      // RelativeLayout; any other root type throws ClassCastException here.
      return new AddAdvantagePointsDialogBinding((RelativeLayout) rootView, addPointHeader,
          applyButton, btnProceed, couponResponse, edtCoupon, edtPoints, enterCode, error,
          ivRemovePromocode, ll, llCoupon, points1, points2, points3, points4, points5,
          promoCodeSuccess, binding_toolbar, w1, walletScreenImg, walletText, walletValue);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing
    // edt_points gives a message ending in id/edt_points.
    String missingId = rootView.getResources().getResourceName(id);
    // This path never returns a binding. The failure surfaces as a NullPointerException carrying
    // that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
