/*
 * Wraps the full_screen_image_viewer layout, whose RelativeLayout root is the only view held,
 * since no child ids are bound. inflate builds the layout and passes it to bind.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welneLia.R;

public final class FullScreenImageViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FullScreenImageViewerBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the RelativeLayout, not parent. Attaching happens through
    // addView only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.full_screen_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenImageViewerBinding bind(@NonNull View rootView) {
    // Only two cases fail here: a null view, reported with the message rootView, and a root that
    // is not a RelativeLayout, which fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FullScreenImageViewerBinding((RelativeLayout) rootView);
  }
}
