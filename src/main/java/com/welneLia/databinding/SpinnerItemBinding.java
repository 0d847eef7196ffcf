/*
 * Binds the spinner_item layout, a single TextView that serves as both the root and
 * autoCompleteListItem. bind only checks for null and casts, with no ID lookups.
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

public final class SpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final TextView autoCompleteListItem;

  private SpinnerItemBinding(@NonNull TextView rootView, @NonNull TextView autoCompleteListItem) {
    this.rootView = rootView;
    this.autoCompleteListItem = autoCompleteListItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the TextView itself. Attaching to parent happens next and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemBinding bind(@NonNull View rootView) {
    // Needed because casting null does not throw; this stops a null root before it reaches the
    // constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView autoCompleteListItem = (TextView) rootView;

    return new SpinnerItemBinding((TextView) rootView, autoCompleteListItem);
  }
}
