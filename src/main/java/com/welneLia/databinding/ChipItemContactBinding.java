/*
 * Binds the five views of the chip_item_contact layout, a circular icon and four text labels, to
 * typed fields under a RelativeLayout root. inflate builds the tree and passes it to bind, which
 * looks up each id in turn and builds the instance only once all five are found. If any id is
 * missing, bind throws a NullPointerException that names it.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pkmmte.view.CircularImageView;
import com.welneLia.R;

public final class ChipItemContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView designation;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView employeeId;

  /**
   * Typed as CircularImageView from the com.pkmmte.view library, so the icon id must hold that
   * class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final CircularImageView icon;

  @NonNull
  public final TextView name;

  private ChipItemContactBinding(@NonNull RelativeLayout rootView, @NonNull TextView designation,
      @NonNull TextView email, @NonNull TextView employeeId, @NonNull CircularImageView icon,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.designation = designation;
    this.email = email;
    this.employeeId = employeeId;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other binding, the root is inflated detached and added manually, so attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.chip_item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipItemContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // After a break, id holds the first missing id in the order designation, email, employee_id,
    // icon, name, and only that one is reported.
    missingId: {
      id = R.id.designation;
      TextView designation = ViewBindings.findChildViewById(rootView, id);
      if (designation == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.employee_id;
      TextView employeeId = ViewBindings.findChildViewById(rootView, id);
      if (employeeId == null) {
        break missingId;
      }

      id = R.id.icon;
      CircularImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all five lookups succeed.
      return new ChipItemContactBinding((RelativeLayout) rootView, designation, email, employeeId,
          icon, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
