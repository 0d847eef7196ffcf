/*
 * Gives typed access to a layout whose root is one TextView; inflate creates it and passes it to
 * bind, which only checks and casts the root.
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

public final class TabTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView customText;

  private TabTextviewBinding(@NonNull TextView rootView, @NonNull TextView customText) {
    this.rootView = rootView;
    this.customText = customText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so bind gets it directly; attaching, if asked for, needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.tab_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabTextviewBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException naming the parameter before the cast is
    // tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // customText is the root itself; any root other than a TextView fails the cast with
    // ClassCastException.
    TextView customText = (TextView) rootView;

    return new TabTextviewBinding((TextView) rootView, customText);
  }
}
