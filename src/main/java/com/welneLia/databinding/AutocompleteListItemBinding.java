/*
 * Binds the autocomplete_list_item layout, whose root is itself a single TextView. No child lookup
 * is needed, and the root and autoCompleteListItem refer to the same view.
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

public final class AutocompleteListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView autoCompleteListItem;

  private AutocompleteListItemBinding(@NonNull TextView rootView,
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
  public static AutocompleteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.autocomplete_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteListItemBinding bind(@NonNull View rootView) {
    // This explicit check is needed because there is no ID search that would otherwise fail on a
    // null root. A null root throws a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root directly requires the layout root to be a TextView; any other type throws
    // ClassCastException.
    TextView autoCompleteListItem = (TextView) rootView;

    return new AutocompleteListItemBinding((TextView) rootView, autoCompleteListItem);
  }
}
