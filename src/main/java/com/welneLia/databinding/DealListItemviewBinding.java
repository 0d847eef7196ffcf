/*
 * Binds the deal list item card layout to typed fields, giving callers direct access to its
 * twenty-two child views plus cv, which is the root itself. inflate builds the view tree from the
 * layout and passes the root to bind, and bind can also wrap a view inflated elsewhere. bind looks
 * up each child by id in a fixed order, stops at the first one missing, and throws a
 * NullPointerException naming it. Only when every lookup succeeds does it construct the binding,
 * whose final fields then never change.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.ui.NetworkImageView;
import com.welneLia.R;

public final class DealListItemviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Not a child lookup: bind sets this to the root view itself, so changes made through cv and
   * through getRoot affect the same card.
   */
  @NonNull
  public final CardView cv;

  @NonNull
  public final TextView dealActualPrice;

  @NonNull
  public final LinearLayout dealItems;

  @NonNull
  public final NetworkImageView festiveImage;

  @NonNull
  public final RelativeLayout heartParent;

  @NonNull
  public final TextView idCard;

  @NonNull
  public final NetworkImageView ivDealItemImage;

  @NonNull
  public final LinearLayout llDist;

  @NonNull
  public final LinearLayout llMoreOffers;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llRating;

  @NonNull
  public final TextView productRating;

  @NonNull
  public final RelativeLayout rlCheckbox;

  @NonNull
  public final TextView tvCashback;

  @NonNull
  public final TextView tvDealItemAddress;

  @NonNull
  public final TextView tvDealItemAmount;

  @NonNull
  public final TextView tvDealItemDesc;

  @NonNull
  public final TextView tvDealItemOffer;

  @NonNull
  public final TextView tvDealItemTitle;

  @NonNull
  public final TextView tvDist;

  @NonNull
  public final TextView tvMoreOffers;

  /**
   * Typed as plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Parameters are positional and many share the TextView type, so a swapped argument in bind
   * would still compile but wire a field to the wrong view; the order here must match the call in
   * bind.
   */
  private DealListItemviewBinding(@NonNull CardView rootView, @NonNull CheckBox checkBox,
      @NonNull CardView cv, @NonNull TextView dealActualPrice, @NonNull LinearLayout dealItems,
      @NonNull NetworkImageView festiveImage, @NonNull RelativeLayout heartParent,
      @NonNull TextView idCard, @NonNull NetworkImageView ivDealItemImage,
      @NonNull LinearLayout llDist, @NonNull LinearLayout llMoreOffers,
      @NonNull LinearLayout llPrice, @NonNull LinearLayout llRating,
      @NonNull TextView productRating, @NonNull RelativeLayout rlCheckbox,
      @NonNull TextView tvCashback, @NonNull TextView tvDealItemAddress,
      @NonNull TextView tvDealItemAmount, @NonNull TextView tvDealItemDesc,
      @NonNull TextView tvDealItemOffer, @NonNull TextView tvDealItemTitle,
      @NonNull TextView tvDist, @NonNull TextView tvMoreOffers, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.cv = cv;
    this.dealActualPrice = dealActualPrice;
    this.dealItems = dealItems;
    this.festiveImage = festiveImage;
    this.heartParent = heartParent;
    this.idCard = idCard;
    this.ivDealItemImage = ivDealItemImage;
    this.llDist = llDist;
    this.llMoreOffers = llMoreOffers;
    this.llPrice = llPrice;
    this.llRating = llRating;
    this.productRating = productRating;
    this.rlCheckbox = rlCheckbox;
    this.tvCashback = tvCashback;
    this.tvDealItemAddress = tvDealItemAddress;
    this.tvDealItemAmount = tvDealItemAmount;
    this.tvDealItemDesc = tvDealItemDesc;
    this.tvDealItemOffer = tvDealItemOffer;
    this.tvDealItemTitle = tvDealItemTitle;
    this.tvDist = tvDist;
    this.tvMoreOffers = tvMoreOffers;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DealListItemviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root is not attached and gets no parent-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealListItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done below, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.deal_list_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealListItemviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null result breaks out to the throw with id holding the failed lookup, so later views
    // are not searched. For example, if tv_cashback is missing, the thirteen lookups before it
    // succeed, id is R.id.tv_cashback at the break, and the message names tv_cashback even if
    // later ids are missing too.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The card is the root itself, not a child, so it is cast rather than looked up and can
      // never be reported missing; the cast throws ClassCastException before any later lookup if
      // the root is not a CardView.
      CardView cv = (CardView) rootView;

      id = R.id.deal_actual_price;
      TextView dealActualPrice = ViewBindings.findChildViewById(rootView, id);
      if (dealActualPrice == null) {
        break missingId;
      }

      id = R.id.deal_items;
      LinearLayout dealItems = ViewBindings.findChildViewById(rootView, id);
      if (dealItems == null) {
        break missingId;
      }

      id = R.id.festive_image;
      NetworkImageView festiveImage = ViewBindings.findChildViewById(rootView, id);
      if (festiveImage == null) {
        break missingId;
      }

      id = R.id.heart_parent;
      RelativeLayout heartParent = ViewBindings.findChildViewById(rootView, id);
      if (heartParent == null) {
        break missingId;
      }

      id = R.id.id_card;
      TextView idCard = ViewBindings.findChildViewById(rootView, id);
      if (idCard == null) {
        break missingId;
      }

      id = R.id.iv_dealItem_image;
      NetworkImageView ivDealItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDealItemImage == null) {
        break missingId;
      }

      id = R.id.ll_dist;
      LinearLayout llDist = ViewBindings.findChildViewById(rootView, id);
      if (llDist == null) {
        break missingId;
      }

      id = R.id.ll_more_offers;
      LinearLayout llMoreOffers = ViewBindings.findChildViewById(rootView, id);
      if (llMoreOffers == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_rating;
      LinearLayout llRating = ViewBindings.findChildViewById(rootView, id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.product_rating;
      TextView productRating = ViewBindings.findChildViewById(rootView, id);
      if (productRating == null) {
        break missingId;
      }

      id = R.id.rl_checkbox;
      RelativeLayout rlCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckbox == null) {
        break missingId;
      }

      id = R.id.tv_cashback;
      TextView tvCashback = ViewBindings.findChildViewById(rootView, id);
      if (tvCashback == null) {
        break missingId;
      }

      id = R.id.tv_dealItem_address;
      TextView tvDealItemAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDealItemAddress == null) {
        break missingId;
      }

      id = R.id.tv_dealItem_amount;
      TextView tvDealItemAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDealItemAmount == null) {
        break missingId;
      }

      id = R.id.tv_dealItem_desc;
      TextView tvDealItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDealItemDesc == null) {
        break missingId;
      }

      id = R.id.tv_dealItem_offer;
      TextView tvDealItemOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvDealItemOffer == null) {
        break missingId;
      }

      id = R.id.tv_dealItem_title;
      TextView tvDealItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDealItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_dist;
      TextView tvDist = ViewBindings.findChildViewById(rootView, id);
      if (tvDist == null) {
        break missingId;
      }

      id = R.id.tv_more_offers;
      TextView tvMoreOffers = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreOffers == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // Any view type satisfies this lookup, since only the presence of the id is required.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed; the root is cast again here and is also
      // passed in as cv.
      return new DealListItemviewBinding((CardView) rootView, checkBox, cv,
          dealActualPrice, dealItems, festiveImage, heartParent, idCard,
          ivDealItemImage, llDist, llMoreOffers, llPrice, llRating, productRating,
          rlCheckbox, tvCashback, tvDealItemAddress, tvDealItemAmount, tvDealItemDesc,
          tvDealItemOffer, tvDealItemTitle, tvDist, tvMoreOffers, viewDivider);
    }
    // The numeric id is turned into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
