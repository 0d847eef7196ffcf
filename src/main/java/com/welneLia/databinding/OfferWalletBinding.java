/*
 * Gives typed access to the four views of the offer_wallet layout, whose root is a CardView. Both
 * inflate overloads build the view tree and end in bind. bind looks up each view by id in a fixed
 * order and builds the binding only if all are found. Otherwise it throws an exception carrying
 * the resource name of the first missing id. Every field is final and set once in the private
 * constructor.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class OfferWalletBinding implements ViewBinding {
  /**
   * bind casts the passed view to CardView, so any other root type throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button walletAddPoints;

  @NonNull
  public final TextView walletAmount;

  @NonNull
  public final ProgressBar walletProgressbar;

  @NonNull
  public final ImageView walletScreenImg;

  /**
   * Private, so the only way to get an instance is bind, after all four lookups succeeded.
   */
  private OfferWalletBinding(@NonNull CardView rootView, @NonNull Button walletAddPoints,
      @NonNull TextView walletAmount, @NonNull ProgressBar walletProgressbar,
      @NonNull ImageView walletScreenImg) {
    this.rootView = rootView;
    this.walletAddPoints = walletAddPoints;
    this.walletAmount = walletAmount;
    this.walletProgressbar = walletProgressbar;
    this.walletScreenImg = walletScreenImg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false because inflating with attach true returns the parent; bind needs the new
    // root itself.
    View root = inflater.inflate(R.layout.offer_wallet, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferWalletBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.wallet_add_points;
      // Searches the descendants of rootView. The typed assignment throws ClassCastException if
      // the view with this id is not a Button.
      Button walletAddPoints = ViewBindings.findChildViewById(rootView, id);
      if (walletAddPoints == null) {
        break missingId;
      }

      id = R.id.wallet_amount;
      TextView walletAmount = ViewBindings.findChildViewById(rootView, id);
      if (walletAmount == null) {
        break missingId;
      }

      id = R.id.wallet_progressbar;
      ProgressBar walletProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (walletProgressbar == null) {
        break missingId;
      }

      id = R.id.wallet_screen_img;
      ImageView walletScreenImg = ViewBindings.findChildViewById(rootView, id);
      if (walletScreenImg == null) {
        break missingId;
      }

      // Reached only when none of the four lookups broke out of the block.
      return new OfferWalletBinding((CardView) rootView, walletAddPoints, walletAmount,
          walletProgressbar, walletScreenImg);
    }
    // id keeps the value set just before the failed lookup. For example, if wallet_progressbar is
    // missing, the first two lookups succeed and the message names wallet_progressbar, not
    // wallet_screen_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
