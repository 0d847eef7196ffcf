/*
 * Binds a banner item whose CardView root holds a single ImageView. inflate builds the tree, and
 * bind finds the image by id, throwing with its resource name if it is absent. getRoot() returns
 * the card, and ivItemBanner returns the image inside it.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class CoinstoreBannerItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivItemBanner;

  private CoinstoreBannerItemBinding(@NonNull CardView rootView, @NonNull ImageView ivItemBanner) {
    this.rootView = rootView;
    this.ivItemBanner = ivItemBanner;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinstoreBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinstoreBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coinstore_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinstoreBannerItemBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means iv_item_banner was not found, so the message
    // below names that id.
    missingId: {
      id = R.id.iv_item_banner;
      ImageView ivItemBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBanner == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView or a subclass. Otherwise
      // ClassCastException is thrown instead of a missing-view error.
      return new CoinstoreBannerItemBinding((CardView) rootView, ivItemBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
