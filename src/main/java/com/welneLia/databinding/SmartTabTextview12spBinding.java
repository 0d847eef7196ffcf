/*
 * Binds the smart_tab_textview_12sp layout, whose root is a single TextView. bind needs no child
 * lookups and never throws for a missing ID; it only checks for null and casts.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welneLia.R;

public final class SmartTabTextview12spBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as the root; both fields refer to one TextView.
   */
  @NonNull
  public final TextView customText;

  private SmartTabTextview12spBinding(@NonNull TextView rootView, @NonNull TextView customText) {
    this.rootView = rootView;
    this.customText = customText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartTabTextview12spBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartTabTextview12spBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_tab_textview_12sp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartTabTextview12spBinding bind(@NonNull View rootView) {
    // Explicit check because casting null does not fail in Java. Without it, a null root would
    // pass the casts and yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView customText = (TextView) rootView;

    return new SmartTabTextview12spBinding((TextView) rootView, customText);
  }
}
