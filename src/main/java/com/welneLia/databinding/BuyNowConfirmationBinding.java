/*
 * Holds typed references to the views of the buy_now_confirmation layout, so callers can reach
 * each price label, address field, promo-code control and button without doing their own id
 * lookups. Both inflate overloads build the view tree and hand it to bind. bind resolves every
 * required id below that root in a fixed order and only then calls the private constructor, so an
 * instance exists only when every child view and the RelativeLayout root were found. A missing id
 * ends in a NullPointerException that names it. Nothing is cached between calls, so each bind
 * repeats all the lookups.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.welneLia.R;

/**
 * Every field is final and set once in the constructor. The views still belong to the inflated
 * tree, and a binding keeps that whole tree reachable for as long as the binding itself is
 * referenced.
 */
public final class BuyNowConfirmationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its RelativeLayout type comes from the cast at
   * the end of bind, so a layout whose root is another ViewGroup fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actualOfferPrice;

  @NonNull
  public final TextView couponVendorName;

  /**
   * Typed as the AndroidX CardView, so the layout must use that class, or a subclass of it, under
   * the cv1 id.
   */
  @NonNull
  public final CardView cv1;

  @NonNull
  public final LinearLayout discountLayout;

  @NonNull
  public final TextView discountPrice;

  /**
   * Typed as plain View, so the lookup in bind accepts any view class under divider2, while every
   * other field requires its declared class.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayout estimatedLayout;

  @NonNull
  public final TextView estimatedPrice;

  /**
   * The eight EditText fields and the eight TextInputLayout fields from tilArea to tilState are
   * each found by their own id, and bind does not check how one is nested in the other.
   */
  @NonNull
  public final EditText etArea;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etCountry;

  @NonNull
  public final EditText etHouseNo;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etPan;

  @NonNull
  public final EditText etPincode;

  @NonNull
  public final EditText etState;

  @NonNull
  public final TextView finalPayable;

  @NonNull
  public final LinearLayout finalPayableLayout;

  @NonNull
  public final TextView finalPrice;

  /**
   * Any Button subclass under gc_close, such as a Material or AppCompat button, satisfies this
   * type.
   */
  @NonNull
  public final Button gcClose;

  @NonNull
  public final ImageView ivRemovePromocode;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llWallet;

  @NonNull
  public final TextView myWalletBal;

  @NonNull
  public final LinearLayout offerLayout;

  @NonNull
  public final TextView offerQty;

  @NonNull
  public final LinearLayout payableLayout;

  /**
   * A RelativeLayout rather than a Button, so the layout must keep a RelativeLayout, or a subclass
   * of it, under proceed_to_pay.
   */
  @NonNull
  public final RelativeLayout proceedToPay;

  @NonNull
  public final TextView promoCodeDialogOpen;

  @NonNull
  public final TextView promoCodeSuccess;

  @NonNull
  public final TextView reviewOffer;

  @NonNull
  public final TextView reviewOfferPrice;

  @NonNull
  public final TextInputLayout tilArea;

  @NonNull
  public final TextInputLayout tilCity;

  @NonNull
  public final TextInputLayout tilCountry;

  @NonNull
  public final TextInputLayout tilHouseNo;

  @NonNull
  public final TextInputLayout tilMobile;

  @NonNull
  public final TextInputLayout tilPan;

  @NonNull
  public final TextInputLayout tilPin;

  @NonNull
  public final TextInputLayout tilState;

  /**
   * This is the AndroidX appcompat Toolbar, not android.widget.Toolbar, so the layout must use the
   * appcompat class for the lookup in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarTitleImg;

  @NonNull
  public final TextView toolbarTitleReview;

  @NonNull
  public final TextView totalDiscount;

  @NonNull
  public final TextView totalEstimated;

  @NonNull
  public final TextView totalPayable;

  @NonNull
  public final TextView totalPayablePrice;

  @NonNull
  public final TextView tvGetcode;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final LinearLayout walletContainer;

  /**
   * Private, so bind is the only caller and every argument has already been null-checked.
   * Parameters follow the field order, and swapping two arguments of the same type would still
   * compile but attach views to the wrong names.
   */
  private BuyNowConfirmationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actualOfferPrice, @NonNull TextView couponVendorName,
      @NonNull CardView cv1, @NonNull LinearLayout discountLayout,
      @NonNull TextView discountPrice, @NonNull View divider2,
      @NonNull LinearLayout estimatedLayout, @NonNull TextView estimatedPrice,
      @NonNull EditText etArea, @NonNull EditText etCity, @NonNull EditText etCountry,
      @NonNull EditText etHouseNo, @NonNull EditText etMobile, @NonNull EditText etPan,
      @NonNull EditText etPincode, @NonNull EditText etState, @NonNull TextView finalPayable,
      @NonNull LinearLayout finalPayableLayout, @NonNull TextView finalPrice,
      @NonNull Button gcClose, @NonNull ImageView ivRemovePromocode, @NonNull LinearLayout ll,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llWallet, @NonNull TextView myWalletBal,
      @NonNull LinearLayout offerLayout, @NonNull TextView offerQty,
      @NonNull LinearLayout payableLayout, @NonNull RelativeLayout proceedToPay,
      @NonNull TextView promoCodeDialogOpen, @NonNull TextView promoCodeSuccess,
      @NonNull TextView reviewOffer, @NonNull TextView reviewOfferPrice,
      @NonNull TextInputLayout tilArea, @NonNull TextInputLayout tilCity,
      @NonNull TextInputLayout tilCountry, @NonNull TextInputLayout tilHouseNo,
      @NonNull TextInputLayout tilMobile, @NonNull TextInputLayout tilPan,
      @NonNull TextInputLayout tilPin, @NonNull TextInputLayout tilState, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarTitleImg, @NonNull TextView toolbarTitleReview,
      @NonNull TextView totalDiscount, @NonNull TextView totalEstimated,
      @NonNull TextView totalPayable, @NonNull TextView totalPayablePrice, @NonNull TextView tvGetcode,
      @NonNull TextView tvNote, @NonNull LinearLayout walletContainer) {
    this.rootView = rootView;
    this.actualOfferPrice = actualOfferPrice;
    this.couponVendorName = couponVendorName;
    this.cv1 = cv1;
    this.discountLayout = discountLayout;
    this.discountPrice = discountPrice;
    this.divider2 = divider2;
    this.estimatedLayout = estimatedLayout;
    this.estimatedPrice = estimatedPrice;
    this.etArea = etArea;
    this.etCity = etCity;
    this.etCountry = etCountry;
    this.etHouseNo = etHouseNo;
    this.etMobile = etMobile;
    this.etPan = etPan;
    this.etPincode = etPincode;
    this.etState = etState;
    this.finalPayable = finalPayable;
    this.finalPayableLayout = finalPayableLayout;
    this.finalPrice = finalPrice;
    this.gcClose = gcClose;
    this.ivRemovePromocode = ivRemovePromocode;
    this.ll = ll;
    this.llAddress = llAddress;
    this.llWallet = llWallet;
    this.myWalletBal = myWalletBal;
    this.offerLayout = offerLayout;
    this.offerQty = offerQty;
    this.payableLayout = payableLayout;
    this.proceedToPay = proceedToPay;
    this.promoCodeDialogOpen = promoCodeDialogOpen;
    this.promoCodeSuccess = promoCodeSuccess;
    this.reviewOffer = reviewOffer;
    this.reviewOfferPrice = reviewOfferPrice;
    this.tilArea = tilArea;
    this.tilCity = tilCity;
    this.tilCountry = tilCountry;
    this.tilHouseNo = tilHouseNo;
    this.tilMobile = tilMobile;
    this.tilPan = tilPan;
    this.tilPin = tilPin;
    this.tilState = tilState;
    this.toolbar = toolbar;
    this.toolbarTitleImg = toolbarTitleImg;
    this.toolbarTitleReview = toolbarTitleReview;
    this.totalDiscount = totalDiscount;
    this.totalEstimated = totalEstimated;
    this.totalPayable = totalPayable;
    this.totalPayablePrice = totalPayablePrice;
    this.tvGetcode = tvGetcode;
    this.tvNote = tvNote;
    this.walletContainer = walletContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout object that bind received, not a copy.
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_* attributes are not turned into LayoutParams, and
   * the caller gets a detached tree that it must attach itself.
   */
  @NonNull
  public static BuyNowConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyNowConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the returned View is the layout's
    // own root rather than the parent. The parent is still passed so that the root gets
    // LayoutParams built for that parent type.
    View root = inflater.inflate(R.layout.buy_now_confirmation, parent, false);
    // The parent must be non-null when attachToParent is true because it is dereferenced here;
    // when attachToParent is false, a null parent is never touched.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws while the root is already inside the
    // parent.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate. ViewBindings.findChildViewById searches
   * below rootView and returns null for an absent id. Each typed local then imposes its class on
   * the result, so a view found with the wrong class throws ClassCastException instead of the
   * missing-id error.
   */
  @NonNull
  public static BuyNowConfirmationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each check assigns id before its lookup, so after any break, id holds exactly the id that
    // failed.
    missingId: {
      // The fixed order matters only for reporting. If both et_city and til_pin are absent, the
      // break at et_city comes first and the exception names et_city.
      id = R.id.actual_offer_price;
      TextView actualOfferPrice = ViewBindings.findChildViewById(rootView, id);
      if (actualOfferPrice == null) {
        break missingId;
      }

      id = R.id.coupon_vendor_name;
      TextView couponVendorName = ViewBindings.findChildViewById(rootView, id);
      if (couponVendorName == null) {
        break missingId;
      }

      id = R.id.cv1;
      CardView cv1 = ViewBindings.findChildViewById(rootView, id);
      if (cv1 == null) {
        break missingId;
      }

      id = R.id.discount_layout;
      LinearLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.discount_price;
      TextView discountPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountPrice == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.estimated_layout;
      LinearLayout estimatedLayout = ViewBindings.findChildViewById(rootView, id);
      if (estimatedLayout == null) {
        break missingId;
      }

      id = R.id.estimated_price;
      TextView estimatedPrice = ViewBindings.findChildViewById(rootView, id);
      if (estimatedPrice == null) {
        break missingId;
      }

      id = R.id.et_area;
      EditText etArea = ViewBindings.findChildViewById(rootView, id);
      if (etArea == null) {
        break missingId;
      }

      id = R.id.et_city;
      EditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.et_country;
      EditText etCountry = ViewBindings.findChildViewById(rootView, id);
      if (etCountry == null) {
        break missingId;
      }

      id = R.id.et_house_no;
      EditText etHouseNo = ViewBindings.findChildViewById(rootView, id);
      if (etHouseNo == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_pan;
      EditText etPan = ViewBindings.findChildViewById(rootView, id);
      if (etPan == null) {
        break missingId;
      }

      id = R.id.et_pincode;
      EditText etPincode = ViewBindings.findChildViewById(rootView, id);
      if (etPincode == null) {
        break missingId;
      }

      id = R.id.et_state;
      EditText etState = ViewBindings.findChildViewById(rootView, id);
      if (etState == null) {
        break missingId;
      }

      id = R.id.final_payable;
      TextView finalPayable = ViewBindings.findChildViewById(rootView, id);
      if (finalPayable == null) {
        break missingId;
      }

      id = R.id.final_payable_layout;
      LinearLayout finalPayableLayout = ViewBindings.findChildViewById(rootView, id);
      if (finalPayableLayout == null) {
        break missingId;
      }

      id = R.id.final_price;
      TextView finalPrice = ViewBindings.findChildViewById(rootView, id);
      if (finalPrice == null) {
        break missingId;
      }

      // Uses the same pattern as every lookup: look up, then break on null. Adding a view to the
      // layout means adding a block here, a field and a constructor parameter in matching
      // positions.
      id = R.id.gc_close;
      Button gcClose = ViewBindings.findChildViewById(rootView, id);
      if (gcClose == null) {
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

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_wallet;
      LinearLayout llWallet = ViewBindings.findChildViewById(rootView, id);
      if (llWallet == null) {
        break missingId;
      }

      id = R.id.my_wallet_bal;
      TextView myWalletBal = ViewBindings.findChildViewById(rootView, id);
      if (myWalletBal == null) {
        break missingId;
      }

      id = R.id.offer_layout;
      LinearLayout offerLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerLayout == null) {
        break missingId;
      }

      id = R.id.offer_qty;
      TextView offerQty = ViewBindings.findChildViewById(rootView, id);
      if (offerQty == null) {
        break missingId;
      }

      id = R.id.payable_layout;
      LinearLayout payableLayout = ViewBindings.findChildViewById(rootView, id);
      if (payableLayout == null) {
        break missingId;
      }

      id = R.id.proceed_to_pay;
      RelativeLayout proceedToPay = ViewBindings.findChildViewById(rootView, id);
      if (proceedToPay == null) {
        break missingId;
      }

      id = R.id.promo_code_dialog_open;
      TextView promoCodeDialogOpen = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeDialogOpen == null) {
        break missingId;
      }

      id = R.id.promo_code_success;
      TextView promoCodeSuccess = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeSuccess == null) {
        break missingId;
      }

      id = R.id.review_offer;
      TextView reviewOffer = ViewBindings.findChildViewById(rootView, id);
      if (reviewOffer == null) {
        break missingId;
      }

      id = R.id.review_offer_price;
      TextView reviewOfferPrice = ViewBindings.findChildViewById(rootView, id);
      if (reviewOfferPrice == null) {
        break missingId;
      }

      id = R.id.til_area;
      // Requires the Material Components TextInputLayout, so a plain container under til_area
      // would fail on the assignment here.
      TextInputLayout tilArea = ViewBindings.findChildViewById(rootView, id);
      if (tilArea == null) {
        break missingId;
      }

      id = R.id.til_city;
      TextInputLayout tilCity = ViewBindings.findChildViewById(rootView, id);
      if (tilCity == null) {
        break missingId;
      }

      id = R.id.til_country;
      TextInputLayout tilCountry = ViewBindings.findChildViewById(rootView, id);
      if (tilCountry == null) {
        break missingId;
      }

      id = R.id.til_house_no;
      TextInputLayout tilHouseNo = ViewBindings.findChildViewById(rootView, id);
      if (tilHouseNo == null) {
        break missingId;
      }

      id = R.id.til_mobile;
      TextInputLayout tilMobile = ViewBindings.findChildViewById(rootView, id);
      if (tilMobile == null) {
        break missingId;
      }

      id = R.id.til_pan;
      TextInputLayout tilPan = ViewBindings.findChildViewById(rootView, id);
      if (tilPan == null) {
        break missingId;
      }

      id = R.id.til_pin;
      TextInputLayout tilPin = ViewBindings.findChildViewById(rootView, id);
      if (tilPin == null) {
        break missingId;
      }

      id = R.id.til_state;
      TextInputLayout tilState = ViewBindings.findChildViewById(rootView, id);
      if (tilState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title_img;
      ImageView toolbarTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleImg == null) {
        break missingId;
      }

      id = R.id.toolbar_title_review;
      TextView toolbarTitleReview = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleReview == null) {
        break missingId;
      }

      id = R.id.total_discount;
      TextView totalDiscount = ViewBindings.findChildViewById(rootView, id);
      if (totalDiscount == null) {
        break missingId;
      }

      id = R.id.total_estimated;
      TextView totalEstimated = ViewBindings.findChildViewById(rootView, id);
      if (totalEstimated == null) {
        break missingId;
      }

      id = R.id.total_payable;
      TextView totalPayable = ViewBindings.findChildViewById(rootView, id);
      if (totalPayable == null) {
        break missingId;
      }

      id = R.id.total_payable_price;
      TextView totalPayablePrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPayablePrice == null) {
        break missingId;
      }

      id = R.id.tv_getcode;
      TextView tvGetcode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetcode == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.wallet_container;
      LinearLayout walletContainer = ViewBindings.findChildViewById(rootView, id);
      if (walletContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The RelativeLayout cast is left until now, so a
      // tree whose root has another class passes all lookups and only then fails with
      // ClassCastException.
      return new BuyNowConfirmationBinding((RelativeLayout) rootView, actualOfferPrice,
          couponVendorName, cv1, discountLayout, discountPrice, divider2, estimatedLayout,
          estimatedPrice, etArea, etCity, etCountry, etHouseNo, etMobile, etPan, etPincode, etState,
          finalPayable, finalPayableLayout, finalPrice, gcClose, ivRemovePromocode, ll, llAddress,
          llWallet, myWalletBal, offerLayout, offerQty, payableLayout, proceedToPay,
          promoCodeDialogOpen, promoCodeSuccess, reviewOffer, reviewOfferPrice, tilArea, tilCity,
          tilCountry, tilHouseNo, tilMobile, tilPan, tilPin, tilState, toolbar, toolbarTitleImg,
          toolbarTitleReview, totalDiscount, totalEstimated, totalPayable, totalPayablePrice,
          tvGetcode, tvNote, walletContainer);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry; for
    // example, a failed toolbar lookup gives a name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, makes a layout that does not match this class fail
    // at bind time rather than leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
