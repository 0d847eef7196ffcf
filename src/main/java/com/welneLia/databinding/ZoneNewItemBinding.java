/*
 * Binds the zone_new_item layout, whose root is itself the single TextView, so bind performs no id
 * lookup and inflate just builds and forwards the tree.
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

public final class ZoneNewItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView as rootView.
   */
  @NonNull
  public final TextView cityName;

  private ZoneNewItemBinding(@NonNull TextView rootView, @NonNull TextView cityName) {
    this.rootView = rootView;
    this.cityName = cityName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zone_new_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneNewItemBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is rootView. Casting null
    // below would not fail, so without this check a null would be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casts the root rather than searching for a child, so a root that is not a TextView throws
    // ClassCastException.
    TextView cityName = (TextView) rootView;

    return new ZoneNewItemBinding((TextView) rootView, cityName);
  }
}
