/*
 * Binds a player row layout, exposing four ImageViews and two TextViews. Both inflate overloads
 * inflate the row detached, optionally attach it, and call bind. bind resolves six IDs in a fixed
 * order, typing each result by its field, and either constructs the holder or throws a
 * NullPointerException naming the first ID missing. Because each field is typed, a view of the
 * wrong class under a bound ID throws ClassCastException during bind.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class PlayerSelectionAclItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPf;

  @NonNull
  public final ImageView ivCountryImg;

  /**
   * Bound from iv_player_role; ivPlayerRole2 is a separate view under its own ID.
   */
  @NonNull
  public final ImageView ivPlayerRole;

  /**
   * Bound from iv_player_role2; swapping the two IDs would bind each field to the other's view.
   */
  @NonNull
  public final ImageView ivPlayerRole2;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvName;

  private PlayerSelectionAclItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPf,
      @NonNull ImageView ivCountryImg, @NonNull ImageView ivPlayerRole,
      @NonNull ImageView ivPlayerRole2, @NonNull TextView tvCountryName, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgPf = imgPf;
    this.ivCountryImg = ivCountryImg;
    this.ivPlayerRole = ivPlayerRole;
    this.ivPlayerRole2 = ivPlayerRole2;
    this.tvCountryName = tvCountryName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSelectionAclItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerSelectionAclItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the row root.
    View root = inflater.inflate(R.layout.player_selection_acl_item, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSelectionAclItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is img_pf, iv_country_img, iv_player_role, iv_player_role2, tv_country_name,
    // tv_name; with iv_player_role2 and tv_name both missing, the error names iv_player_role2.
    missingId: {
      id = R.id.img_pf;
      ImageView imgPf = ViewBindings.findChildViewById(rootView, id);
      if (imgPf == null) {
        break missingId;
      }

      id = R.id.iv_country_img;
      ImageView ivCountryImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryImg == null) {
        break missingId;
      }

      id = R.id.iv_player_role;
      ImageView ivPlayerRole = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerRole == null) {
        break missingId;
      }

      id = R.id.iv_player_role2;
      ImageView ivPlayerRole2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerRole2 == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PlayerSelectionAclItemBinding((LinearLayout) rootView, imgPf, ivCountryImg,
          ivPlayerRole, ivPlayerRole2, tvCountryName, tvName);
    }
    // Converts the ID left in id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
