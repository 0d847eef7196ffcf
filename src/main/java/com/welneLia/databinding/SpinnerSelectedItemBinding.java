/*
 * Wraps a layout whose root is a single TextView and gives callers one typed handle to it. The
 * inflate overloads build the view and end in bind, and bind can also take a view that is already
 * inflated.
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

public final class SpinnerSelectedItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView autoCompleteListItem;

  private SpinnerSelectedItemBinding(@NonNull TextView rootView,
      @NonNull TextView autoCompleteListItem) {
    this.rootView = rootView;
    this.autoCompleteListItem = autoCompleteListItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerSelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_selected_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerSelectedItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so autoCompleteListItem and getRoot return the same object; a
    // root that is not a TextView throws ClassCastException here.
    TextView autoCompleteListItem = (TextView) rootView;

    return new SpinnerSelectedItemBinding((TextView) rootView, autoCompleteListItem);
  }
}
