/*
 * Binds the select_day_item layout, a LinearLayout root holding one day label. bind finds that
 * label by ID and throws a NullPointerException naming it if it is absent.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class SelectDayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView, taken by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvDay;

  private SelectDayItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDayItemBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block. The root cast comes first, so a root that is
    // not a LinearLayout fails with a ClassCastException before the label is checked.
    LinearLayout llRoot = (LinearLayout) rootView;

    int id = R.id.tv_day;
    TextView tvDay = ViewBindings.findChildViewById(rootView, id);
    if (tvDay == null) {
      // Resolves the numeric ID to its full resource name so the message says which view is
      // missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SelectDayItemBinding((LinearLayout) rootView, llRoot, tvDay);
  }
}
