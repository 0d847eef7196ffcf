/*
 * Gives typed access to the views of a layout rooted in a RelativeLayout. Both inflate overloads
 * end in bind. bind looks up each required child by id in a fixed order and wraps two included
 * sub-layouts in their own binding objects. It stores every result in final fields. A lookup that
 * returns null stops the walk and raises an exception naming that id, so a built instance never
 * holds a null view. Callers then read the public fields and place the tree from getRoot on
 * screen.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class TransactionSuccessForPaidCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnTap1;

  @NonNull
  public final RecyclerView couponContainer;

  @NonNull
  public final RelativeLayout cv1;

  @NonNull
  public final CardView cv2;

  @NonNull
  public final CardView cv3;

  @NonNull
  public final CardView cv4;

  @NonNull
  public final CardView cv5;

  @NonNull
  public final ImageView giftCardImage;

  @NonNull
  public final TextView giftHtaHeader;

  /**
   * giftHtaText, htaText and offerText are WebViews rather than TextViews, so their content is
   * loaded into the view instead of being set as text.
   */
  @NonNull
  public final WebView giftHtaText;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView htaHeader;

  @NonNull
  public final WebView htaText;

  @NonNull
  public final TextView offerHeader;

  @NonNull
  public final WebView offerText;

  @NonNull
  public final TextView orderPlaceSuccess;

  @NonNull
  public final LinearLayout orderSuccess;

  @NonNull
  public final LinearLayout r1;

  @NonNull
  public final LinearLayout rechargeSuccess;

  @NonNull
  public final Button redeemAll;

  /**
   * This is the binding of an included sub-layout, not a view. Its views are reached through its
   * own fields, bound from the view found under rl_advantage_card.
   */
  @NonNull
  public final AdvantageCardLayoutBinding rlAdvantageCard;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView t1;

  /**
   * This is also a nested binding, built by ToolbarBinding.bind from the view under the toolbar
   * id, so its views sit one level further in.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvImageTransaction;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null. The root is kept apart from the children so that getRoot can return it.
   */
  private TransactionSuccessForPaidCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnTap1, @NonNull RecyclerView couponContainer,
      @NonNull RelativeLayout cv1, @NonNull CardView cv2, @NonNull CardView cv3,
      @NonNull CardView cv4, @NonNull CardView cv5, @NonNull ImageView giftCardImage,
      @NonNull TextView giftHtaHeader, @NonNull WebView giftHtaText, @NonNull TextView giftName,
      @NonNull TextView htaHeader, @NonNull WebView htaText, @NonNull TextView offerHeader,
      @NonNull WebView offerText, @NonNull TextView orderPlaceSuccess,
      @NonNull LinearLayout orderSuccess, @NonNull LinearLayout r1,
      @NonNull LinearLayout rechargeSuccess, @NonNull Button redeemAll,
      @NonNull AdvantageCardLayoutBinding rlAdvantageCard,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TextView t1,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvImageTransaction) {
    this.rootView = rootView;
    this.btnTap1 = btnTap1;
    this.couponContainer = couponContainer;
    this.cv1 = cv1;
    this.cv2 = cv2;
    this.cv3 = cv3;
    this.cv4 = cv4;
    this.cv5 = cv5;
    this.giftCardImage = giftCardImage;
    this.giftHtaHeader = giftHtaHeader;
    this.giftHtaText = giftHtaText;
    this.giftName = giftName;
    this.htaHeader = htaHeader;
    this.htaText = htaText;
    this.offerHeader = offerHeader;
    this.offerText = offerText;
    this.orderPlaceSuccess = orderPlaceSuccess;
    this.orderSuccess = orderSuccess;
    this.r1 = r1;
    this.rechargeSuccess = rechargeSuccess;
    this.redeemAll = redeemAll;
    this.rlAdvantageCard = rlAdvantageCard;
    this.shimmerViewContainer = shimmerViewContainer;
    this.t1 = t1;
    this.toolbar = toolbar;
    this.tvImageTransaction = tvImageTransaction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionSuccessForPaidCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the root gets no parent-derived layout params and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionSuccessForPaidCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root, and the parent only supplies
    // layout params. Attaching happens through addView below, and a true flag with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.transaction_success_for_paid_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any tree that is already inflated, as long as its root is a RelativeLayout. The
   * cast at the end throws ClassCastException otherwise, but only after every child lookup has
   * succeeded.
   */
  @NonNull
  public static TransactionSuccessForPaidCouponBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the id
    // that was not found. For example, if gift_name is absent, the lookups from btn_tap1 through
    // gift_hta_text succeed and id equals R.id.gift_name at the break.
    missingId: {
      id = R.id.btn_tap1;
      // findChildViewById searches below rootView rather than rootView itself. The result is cast
      // to the declared type, so a view of another class under this id throws ClassCastException
      // instead of breaking out of the block.
      TextView btnTap1 = ViewBindings.findChildViewById(rootView, id);
      if (btnTap1 == null) {
        break missingId;
      }

      id = R.id.coupon_container;
      RecyclerView couponContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponContainer == null) {
        break missingId;
      }

      id = R.id.cv1;
      RelativeLayout cv1 = ViewBindings.findChildViewById(rootView, id);
      if (cv1 == null) {
        break missingId;
      }

      id = R.id.cv2;
      CardView cv2 = ViewBindings.findChildViewById(rootView, id);
      if (cv2 == null) {
        break missingId;
      }

      id = R.id.cv3;
      CardView cv3 = ViewBindings.findChildViewById(rootView, id);
      if (cv3 == null) {
        break missingId;
      }

      id = R.id.cv4;
      CardView cv4 = ViewBindings.findChildViewById(rootView, id);
      if (cv4 == null) {
        break missingId;
      }

      id = R.id.cv5;
      CardView cv5 = ViewBindings.findChildViewById(rootView, id);
      if (cv5 == null) {
        break missingId;
      }

      id = R.id.gift_card_image;
      ImageView giftCardImage = ViewBindings.findChildViewById(rootView, id);
      if (giftCardImage == null) {
        break missingId;
      }

      id = R.id.gift_hta_header;
      TextView giftHtaHeader = ViewBindings.findChildViewById(rootView, id);
      if (giftHtaHeader == null) {
        break missingId;
      }

      id = R.id.gift_hta_text;
      WebView giftHtaText = ViewBindings.findChildViewById(rootView, id);
      if (giftHtaText == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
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

      id = R.id.order_place_success;
      TextView orderPlaceSuccess = ViewBindings.findChildViewById(rootView, id);
      if (orderPlaceSuccess == null) {
        break missingId;
      }

      id = R.id.order_success;
      LinearLayout orderSuccess = ViewBindings.findChildViewById(rootView, id);
      if (orderSuccess == null) {
        break missingId;
      }

      id = R.id.r1;
      LinearLayout r1 = ViewBindings.findChildViewById(rootView, id);
      if (r1 == null) {
        break missingId;
      }

      id = R.id.recharge_success;
      LinearLayout rechargeSuccess = ViewBindings.findChildViewById(rootView, id);
      if (rechargeSuccess == null) {
        break missingId;
      }

      id = R.id.redeem_all;
      Button redeemAll = ViewBindings.findChildViewById(rootView, id);
      if (redeemAll == null) {
        break missingId;
      }

      id = R.id.rl_advantage_card;
      // The view is taken as a plain View because the nested binding checks its own root. The null
      // check has to come first so that bind never receives null.
      View rlAdvantageCard = ViewBindings.findChildViewById(rootView, id);
      if (rlAdvantageCard == null) {
        break missingId;
      }
      // The nested bind runs its own lookups inside this subtree and throws its own exception on a
      // miss, before the remaining ids here are checked.
      AdvantageCardLayoutBinding binding_rlAdvantageCard = AdvantageCardLayoutBinding.bind(rlAdvantageCard);

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // As with the advantage card, a missing view inside the included toolbar layout fails inside
      // ToolbarBinding.bind rather than through the break below.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_image_transaction;
      TextView tvImageTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvImageTransaction == null) {
        break missingId;
      }

      // This line is reached only when every lookup succeeded. The arguments must follow the
      // constructor's parameter order, and the many same-typed parameters make a swap compile
      // without complaint.
      return new TransactionSuccessForPaidCouponBinding((RelativeLayout) rootView, btnTap1,
          couponContainer, cv1, cv2, cv3, cv4, cv5, giftCardImage, giftHtaHeader, giftHtaText,
          giftName, htaHeader, htaText, offerHeader, offerText, orderPlaceSuccess, orderSuccess, r1,
          rechargeSuccess, redeemAll, binding_rlAdvantageCard, shimmerViewContainer, t1,
          binding_toolbar, tvImageTransaction);
    }
    // getResourceName turns the int id into its readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a layout edit that drops or renames a required id surfaces at
    // bind time, for example as "Missing required view with ID: com.welneLia:id/t1".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
