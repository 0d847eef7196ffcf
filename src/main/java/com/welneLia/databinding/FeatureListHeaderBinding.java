/*
 * Binds the feature list header layout, a LinearLayout root with one required AutoScrollXViewPager
 * child, to typed fields. Callers use inflate to build the view tree or bind to wrap an existing
 * one, and both paths end in bind's single id lookup.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;
import com.welneLia.utils.autoscroll.AutoScrollXViewPager;

public final class FeatureListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoScrollXViewPager featureListHeaderPager;

  private FeatureListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AutoScrollXViewPager featureListHeaderPager) {
    this.rootView = rootView;
    this.featureListHeaderPager = featureListHeaderPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the header is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; a true attachToParent needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.feature_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureListHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // There is only one lookup, so the throw below is reached exactly when the pager id is not
    // found under the root, and its message names feature_list_header_pager.
    missingId: {
      id = R.id.feature_list_header_pager;
      AutoScrollXViewPager featureListHeaderPager = ViewBindings.findChildViewById(rootView, id);
      if (featureListHeaderPager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root throws ClassCastException.
      return new FeatureListHeaderBinding((LinearLayout) rootView, featureListHeaderPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
