/*
 * Binds the drawer list row layout, whose root is a RelativeLayout, to typed fields for its five
 * child views. inflate inflates the layout and delegates to bind, which looks up each child by id
 * in order. bind then either builds the binding or throws a NullPointerException naming the first
 * id it failed to find.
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

import com.android.volley.ui.NetworkImageView;
import com.welneLia.R;

public final class DrawerListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NetworkImageView drawerIcon;

  /**
   * Found by a child lookup under the root, unlike getRoot, which returns the root RelativeLayout
   * itself.
   */
  @NonNull
  public final RelativeLayout drawerRow;

  @NonNull
  public final View leftViewline;

  @NonNull
  public final TextView playBtnDrawer;

  @NonNull
  public final TextView tvDrawerItem;

  private DrawerListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull NetworkImageView drawerIcon, @NonNull RelativeLayout drawerRow,
      @NonNull View leftViewline, @NonNull TextView playBtnDrawer, @NonNull TextView tvDrawerItem) {
    this.rootView = rootView;
    this.drawerIcon = drawerIcon;
    this.drawerRow = drawerRow;
    this.leftViewline = leftViewline;
    this.playBtnDrawer = playBtnDrawer;
    this.tvDrawerItem = tvDrawerItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params; attaching is done
    // below, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.drawer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out to the throw with id unchanged. For example, if left_viewline is
    // missing, drawer_icon and drawer_row are found, id holds R.id.left_viewline, play_btn_drawer
    // and tv_drawer_item are never looked up, and the message names left_viewline.
    missingId: {
      id = R.id.drawer_icon;
      NetworkImageView drawerIcon = ViewBindings.findChildViewById(rootView, id);
      if (drawerIcon == null) {
        break missingId;
      }

      id = R.id.drawer_row;
      RelativeLayout drawerRow = ViewBindings.findChildViewById(rootView, id);
      if (drawerRow == null) {
        break missingId;
      }

      id = R.id.left_viewline;
      View leftViewline = ViewBindings.findChildViewById(rootView, id);
      if (leftViewline == null) {
        break missingId;
      }

      id = R.id.play_btn_drawer;
      TextView playBtnDrawer = ViewBindings.findChildViewById(rootView, id);
      if (playBtnDrawer == null) {
        break missingId;
      }

      id = R.id.tv_drawer_item;
      TextView tvDrawerItem = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerItem == null) {
        break missingId;
      }

      // Reached only when all five children were found; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new DrawerListItemBinding((RelativeLayout) rootView, drawerIcon, drawerRow,
          leftViewline, playBtnDrawer, tvDrawerItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
