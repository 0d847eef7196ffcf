/*
 * Binds the play-screen layout, whose only bound child is an included toolbar wrapped in its own
 * ToolbarBinding. bind first finds the toolbar view by ID and then hands it to
 * ToolbarBinding.bind, building a nested binding. Any exception thrown by that nested bind
 * propagates unchanged, apart from this class's own missing-ID path.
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

public final class GzPlayScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding; the toolbar's inner views are reached through its fields, not through this
   * class.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private GzPlayScreenBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GzPlayScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GzPlayScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets this layout's root; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.gz_play_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GzPlayScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // Looked up as a plain View; giving it a type is left to ToolbarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view was found, so the nested bind never receives null from
      // here.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new GzPlayScreenBinding((LinearLayout) rootView, binding_toolbar);
    }
    // Names the missing ID in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
