/*
 * Binds a layout exposing a close ImageView and a players RecyclerView. inflate creates the view
 * detached and optionally attaches it before calling bind. bind looks up both children by ID in
 * order and either returns the holder or throws a NullPointerException naming the first ID not
 * found. No listeners or adapters are set here; the binding only hands out references.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class PlayerSelectionAclBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * No click listener is set here; the binding only holds the reference.
   */
  @NonNull
  public final ImageView ivClose;

  /**
   * No adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView rvPlayers;

  private PlayerSelectionAclBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvPlayers) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvPlayers = rvPlayers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSelectionAclBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerSelectionAclBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets this layout's root, not the parent.
    View root = inflater.inflate(R.layout.player_selection_acl_bottom_sheet, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSelectionAclBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // iv_close is checked before rv_players, so if both are missing the error names iv_close.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_players;
      RecyclerView rvPlayers = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayers == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PlayerSelectionAclBottomSheetBinding((LinearLayout) rootView, ivClose, rvPlayers);
    }
    // id holds the failed lookup's ID, resolved here to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
