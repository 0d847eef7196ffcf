/*
 * Binds lending_screen_banner, a ConstraintLayout holding a dismiss ImageButton and a banner
 * ImageView. inflate creates the layout, optionally adds it to a parent, and calls bind. bind
 * looks up both children by id and returns a binding only if both exist; otherwise it throws with
 * the name of the missing id.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class LendingScreenBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnDismiss;

  @NonNull
  public final ImageView imgBanner;

  private LendingScreenBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnDismiss, @NonNull ImageView imgBanner) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.imgBanner = imgBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LendingScreenBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LendingScreenBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means the returned view is the ConstraintLayout itself, which bind then
    // casts; with true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.lending_screen_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LendingScreenBannerBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // btn_dismiss is looked up first, so if both views are missing the message names
      // btn_dismiss.
      id = R.id.btn_dismiss;
      ImageButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.img_banner;
      ImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      // Both children are non-null here; the root cast comes last, so a root of the wrong type is
      // caught only after both lookups succeed.
      return new LendingScreenBannerBinding((ConstraintLayout) rootView, btnDismiss, imgBanner);
    }
    // Reached only when a lookup broke out of the block; id still holds the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
