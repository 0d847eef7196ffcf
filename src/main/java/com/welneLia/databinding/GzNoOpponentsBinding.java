/*
 * Binds the no-opponents layout and exposes its quit button; both inflate overloads inflate the
 * layout detached, optionally attach it, and pass the root to bind, which finds the button by ID
 * or throws.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class GzNoOpponentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnQuit;

  private GzNoOpponentsBinding(@NonNull LinearLayout rootView, @NonNull Button btnQuit) {
    this.rootView = rootView;
    this.btnQuit = btnQuit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GzNoOpponentsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GzNoOpponentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root; the manual
    // attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.gz_no_opponents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GzNoOpponentsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return, and id still holds the ID just searched, which the
    // exception message uses.
    missingId: {
      id = R.id.btn_quit;
      Button btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new GzNoOpponentsBinding((LinearLayout) rootView, btnQuit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with the resource name rather than returning a binding that holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
