/*
 * Holds direct references to the views of the voucher_details layout so callers can reach them
 * without repeated id lookups. Both inflate overloads build the view tree and hand it to bind.
 * Bind resolves every required child id against the root, wraps the toolbar child in its own
 * ToolbarBinding, and passes the results to the private constructor. An instance therefore exists
 * only when every lookup succeeded; otherwise bind throws a NullPointerException naming the
 * missing id. getRoot returns the RelativeLayout that was bound, which the caller then shows or
 * attaches.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

/**
 * As a ViewBinding it can be passed to code that needs only getRoot, and all its view fields are
 * final, so they keep the references bind found.
 */
public final class VoucherDetailsBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout there; a root of another type makes that cast
   * throw ClassCastException, so no instance is made.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button clickToRedeemButton;

  @NonNull
  public final TextView couponCode;

  @NonNull
  public final ScrollView couponContainer;

  @NonNull
  public final TextView couponPin;

  @NonNull
  public final TextView createdDate;

  @NonNull
  public final ImageButton detailsApplyButton;

  @NonNull
  public final ImageButton detailsApplyPin;

  @NonNull
  public final LinearLayout detailsLlVoucher;

  @NonNull
  public final TextView dist;

  @NonNull
  public final TextView expDate;

  @NonNull
  public final ImageView giftCardImageDetails;

  @NonNull
  public final TextView htaHeader;

  @NonNull
  public final WebView htaText;

  @NonNull
  public final LinearLayout llLocations;

  @NonNull
  public final LinearLayout llPin;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final TextView locationAddressName;

  @NonNull
  public final TextView locationHeader;

  @NonNull
  public final TextView offerHeader;

  @NonNull
  public final WebView offerText;

  @NonNull
  public final TextView orderNo;

  @NonNull
  public final Button seeMoreLocation;

  @NonNull
  public final TextView tncHeader;

  @NonNull
  public final WebView tncText;

  /**
   * Not a plain view but a nested binding built from the view with id toolbar, so the toolbar's
   * own children are reached through the fields of this nested binding.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvDealItemTitle;

  @NonNull
  public final ProgressBar voucherProgressbar;

  private VoucherDetailsBinding(@NonNull RelativeLayout rootView, @NonNull Button clickToRedeemButton,
      @NonNull TextView couponCode, @NonNull ScrollView couponContainer,
      @NonNull TextView couponPin, @NonNull TextView createdDate,
      @NonNull ImageButton detailsApplyButton, @NonNull ImageButton detailsApplyPin,
      @NonNull LinearLayout detailsLlVoucher, @NonNull TextView dist, @NonNull TextView expDate,
      @NonNull ImageView giftCardImageDetails, @NonNull TextView htaHeader, @NonNull WebView htaText,
      @NonNull LinearLayout llLocations, @NonNull LinearLayout llPin,
      @NonNull TextView locationAddress, @NonNull TextView locationAddressName,
      @NonNull TextView locationHeader, @NonNull TextView offerHeader, @NonNull WebView offerText,
      @NonNull TextView orderNo, @NonNull Button seeMoreLocation, @NonNull TextView tncHeader,
      @NonNull WebView tncText, @NonNull ToolbarBinding toolbar, @NonNull TextView tvDealItemTitle,
      @NonNull ProgressBar voucherProgressbar) {
    this.rootView = rootView;
    this.clickToRedeemButton = clickToRedeemButton;
    this.couponCode = couponCode;
    this.couponContainer = couponContainer;
    this.couponPin = couponPin;
    this.createdDate = createdDate;
    this.detailsApplyButton = detailsApplyButton;
    this.detailsApplyPin = detailsApplyPin;
    this.detailsLlVoucher = detailsLlVoucher;
    this.dist = dist;
    this.expDate = expDate;
    this.giftCardImageDetails = giftCardImageDetails;
    this.htaHeader = htaHeader;
    this.htaText = htaText;
    this.llLocations = llLocations;
    this.llPin = llPin;
    this.locationAddress = locationAddress;
    this.locationAddressName = locationAddressName;
    this.locationHeader = locationHeader;
    this.offerHeader = offerHeader;
    this.offerText = offerText;
    this.orderNo = orderNo;
    this.seeMoreLocation = seeMoreLocation;
    this.tncHeader = tncHeader;
    this.tncText = tncText;
    this.toolbar = toolbar;
    this.tvDealItemTitle = tvDealItemTitle;
    this.voucherProgressbar = voucherProgressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view object bind received, so showing it shows exactly the views held in
    // the fields.
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_width and layout_height are
   * not turned into layout params against any parent.
   */
  @NonNull
  public static VoucherDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build the root's layout params for that parent type even
   * when attachToParent is false.
   */
  @NonNull
  public static VoucherDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here and done by hand below, so inflate returns the layout root
    // itself rather than the parent, and bind can cast that root.
    View root = inflater.inflate(R.layout.voucher_details, parent, false);
    // A true attachToParent requires a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, and a null result breaks out of this
    // labeled block, so after the block id holds exactly the id that failed. Example: if
    // coupon_pin is absent, the three earlier lookups succeed, id becomes R.id.coupon_pin, the
    // break skips all later lookups, and the error names coupon_pin.
    missingId: {
      id = R.id.click_to_redeem_button;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id; the result is cast to the local's type on assignment, so a view of another type with
      // this id fails here with ClassCastException.
      Button clickToRedeemButton = ViewBindings.findChildViewById(rootView, id);
      if (clickToRedeemButton == null) {
        break missingId;
      }

      id = R.id.coupon_code;
      TextView couponCode = ViewBindings.findChildViewById(rootView, id);
      if (couponCode == null) {
        break missingId;
      }

      id = R.id.coupon_container;
      ScrollView couponContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponContainer == null) {
        break missingId;
      }

      id = R.id.coupon_pin;
      TextView couponPin = ViewBindings.findChildViewById(rootView, id);
      if (couponPin == null) {
        break missingId;
      }

      id = R.id.created_date;
      TextView createdDate = ViewBindings.findChildViewById(rootView, id);
      if (createdDate == null) {
        break missingId;
      }

      id = R.id.details_apply_button;
      ImageButton detailsApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsApplyButton == null) {
        break missingId;
      }

      id = R.id.details_apply_pin;
      ImageButton detailsApplyPin = ViewBindings.findChildViewById(rootView, id);
      if (detailsApplyPin == null) {
        break missingId;
      }

      id = R.id.details_ll_voucher;
      LinearLayout detailsLlVoucher = ViewBindings.findChildViewById(rootView, id);
      if (detailsLlVoucher == null) {
        break missingId;
      }

      id = R.id.dist;
      TextView dist = ViewBindings.findChildViewById(rootView, id);
      if (dist == null) {
        break missingId;
      }

      id = R.id.exp_date;
      TextView expDate = ViewBindings.findChildViewById(rootView, id);
      if (expDate == null) {
        break missingId;
      }

      id = R.id.gift_card_image_details;
      ImageView giftCardImageDetails = ViewBindings.findChildViewById(rootView, id);
      if (giftCardImageDetails == null) {
        break missingId;
      }

      id = R.id.hta_header;
      TextView htaHeader = ViewBindings.findChildViewById(rootView, id);
      if (htaHeader == null) {
        break missingId;
      }

      id = R.id.hta_text;
      WebView htaText = ViewBindings.findChildViewById(rootView, id);
      if (htaText == null) {
        break missingId;
      }

      id = R.id.ll_locations;
      LinearLayout llLocations = ViewBindings.findChildViewById(rootView, id);
      if (llLocations == null) {
        break missingId;
      }

      id = R.id.ll_pin;
      LinearLayout llPin = ViewBindings.findChildViewById(rootView, id);
      if (llPin == null) {
        break missingId;
      }

      id = R.id.location_address;
      TextView locationAddress = ViewBindings.findChildViewById(rootView, id);
      if (locationAddress == null) {
        break missingId;
      }

      id = R.id.location_address_name;
      TextView locationAddressName = ViewBindings.findChildViewById(rootView, id);
      if (locationAddressName == null) {
        break missingId;
      }

      id = R.id.location_header;
      TextView locationHeader = ViewBindings.findChildViewById(rootView, id);
      if (locationHeader == null) {
        break missingId;
      }

      id = R.id.offer_header;
      TextView offerHeader = ViewBindings.findChildViewById(rootView, id);
      if (offerHeader == null) {
        break missingId;
      }

      id = R.id.offer_text;
      WebView offerText = ViewBindings.findChildViewById(rootView, id);
      if (offerText == null) {
        break missingId;
      }

      id = R.id.order_no;
      TextView orderNo = ViewBindings.findChildViewById(rootView, id);
      if (orderNo == null) {
        break missingId;
      }

      id = R.id.see_more_location;
      Button seeMoreLocation = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreLocation == null) {
        break missingId;
      }

      id = R.id.tnc_header;
      TextView tncHeader = ViewBindings.findChildViewById(rootView, id);
      if (tncHeader == null) {
        break missingId;
      }

      id = R.id.tnc_text;
      WebView tncText = ViewBindings.findChildViewById(rootView, id);
      if (tncText == null) {
        break missingId;
      }

      // The toolbar is fetched as a plain View because it is handed to ToolbarBinding.bind, which
      // looks up that view's own children; any failure there comes from that call, not from this
      // block's error path.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_dealItem_title;
      TextView tvDealItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDealItemTitle == null) {
        break missingId;
      }

      id = R.id.voucher_progressbar;
      ProgressBar voucherProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (voucherProgressbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast of rootView to RelativeLayout happens
      // here, after all searches.
      return new VoucherDetailsBinding((RelativeLayout) rootView, clickToRedeemButton, couponCode,
          couponContainer, couponPin, createdDate, detailsApplyButton, detailsApplyPin,
          detailsLlVoucher, dist, expDate, giftCardImageDetails, htaHeader, htaText, llLocations,
          llPin, locationAddress, locationAddressName, locationHeader, offerHeader, offerText,
          orderNo, seeMoreLocation, tncHeader, tncText, binding_toolbar, tvDealItemTitle,
          voucherProgressbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message names
    // the view; the exception thrown is NullPointerException even though nothing null was
    // dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
