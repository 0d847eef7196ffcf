/*
 * Wraps the advantage-card layout, whose RelativeLayout root has no child views referenced by id,
 * so the binding holds only the root. inflate builds the tree, and bind checks the root for null
 * and casts it. There are no lookups and no missing-id error path.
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

public final class AdvantageCardLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private AdvantageCardLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvantageCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvantageCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.advantage_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvantageCardLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only null guard. A non-null root of
    // another type fails instead at the RelativeLayout cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AdvantageCardLayoutBinding((RelativeLayout) rootView);
  }
}
