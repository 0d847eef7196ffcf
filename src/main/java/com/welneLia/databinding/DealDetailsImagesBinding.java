/*
 * Binds the deal_details_images layout, whose LinearLayout root must contain a Gallery with id
 * photo_gallery. Either inflate overload inflates without attaching, adds the root to parent when
 * attachToParent is true, and then calls bind. bind returns an instance only when the gallery is
 * found, and otherwise throws with the gallery's resource name.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class DealDetailsImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Gallery photoGallery;

  private DealDetailsImagesBinding(@NonNull LinearLayout rootView,
      @NonNull Gallery photoGallery) {
    this.rootView = rootView;
    this.photoGallery = photoGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealDetailsImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealDetailsImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deal_details_images, parent, false);
    // This branch needs a non-null parent; the single-argument inflate always passes false, so it
    // never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealDetailsImagesBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.photo_gallery;
      Gallery photoGallery = ViewBindings.findChildViewById(rootView, id);
      if (photoGallery == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the gallery lookup succeeds, so a missing
      // gallery is reported before a wrong root type would be.
      return new DealDetailsImagesBinding((LinearLayout) rootView, photoGallery);
    }
    // Only one id is checked, so whenever this line runs the name it reports is always that of
    // photo_gallery.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
