/*
 * Binds the deal-details rating card layout to typed fields, so callers reach its seven child
 * views without doing their own id lookups. Both inflate overloads inflate the layout and pass the
 * root to bind. bind looks up each required child by id in a fixed order and builds the binding
 * only if every child is found; otherwise it throws, naming the first id it could not find. The
 * root must be a CardView, and getRoot returns it.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class DealDetailsRatingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llOffers;

  @NonNull
  public final LinearLayout llRating;

  @NonNull
  public final LinearLayout llRatings;

  @NonNull
  public final ImageView poweredbyNearbuy;

  @NonNull
  public final TextView productRating;

  @NonNull
  public final TextView tvDealItemTitle;

  @NonNull
  public final TextView tvMoreOffers;

  private DealDetailsRatingBinding(@NonNull CardView rootView, @NonNull LinearLayout llOffers,
      @NonNull LinearLayout llRating, @NonNull LinearLayout llRatings,
      @NonNull ImageView poweredbyNearbuy, @NonNull TextView productRating,
      @NonNull TextView tvDealItemTitle, @NonNull TextView tvMoreOffers) {
    this.rootView = rootView;
    this.llOffers = llOffers;
    this.llRating = llRating;
    this.llRatings = llRatings;
    this.poweredbyNearbuy = poweredbyNearbuy;
    this.productRating = productRating;
    this.tvDealItemTitle = tvDealItemTitle;
    this.tvMoreOffers = tvMoreOffers;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DealDetailsRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealDetailsRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for that
    // parent, and the attaching is done separately below; a true attachToParent therefore requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.deal_details_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealDetailsRatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A lookup that returns null breaks out of this block, skipping every later lookup, and falls
    // through to the throw with id still holding the failed lookup. For example, if ll_rating is
    // absent, ll_offers is found, id is R.id.ll_rating at the break, ll_ratings onward are never
    // searched, and the message names ll_rating.
    missingId: {
      id = R.id.ll_offers;
      LinearLayout llOffers = ViewBindings.findChildViewById(rootView, id);
      if (llOffers == null) {
        break missingId;
      }

      id = R.id.ll_rating;
      LinearLayout llRating = ViewBindings.findChildViewById(rootView, id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.ll_ratings;
      LinearLayout llRatings = ViewBindings.findChildViewById(rootView, id);
      if (llRatings == null) {
        break missingId;
      }

      id = R.id.poweredby_nearbuy;
      ImageView poweredbyNearbuy = ViewBindings.findChildViewById(rootView, id);
      if (poweredbyNearbuy == null) {
        break missingId;
      }

      id = R.id.product_rating;
      TextView productRating = ViewBindings.findChildViewById(rootView, id);
      if (productRating == null) {
        break missingId;
      }

      id = R.id.tv_dealItem_title;
      TextView tvDealItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDealItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_more_offers;
      TextView tvMoreOffers = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreOffers == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a CardView.
      return new DealDetailsRatingBinding((CardView) rootView, llOffers, llRating, llRatings,
          poweredbyNearbuy, productRating, tvDealItemTitle, tvMoreOffers);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
