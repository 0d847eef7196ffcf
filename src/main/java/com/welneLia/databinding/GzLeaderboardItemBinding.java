/*
 * Wraps the inflated leaderboard row so callers get its user image and four text views as typed
 * fields instead of repeated ID lookups. Callers either inflate the layout through one of the two
 * inflate overloads or hand an already inflated root to bind. Both paths end in bind, which
 * resolves each child by ID and builds the holder. Every field is final, so a binding keeps
 * pointing at the same views for its whole life.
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

public final class GzLeaderboardItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the layout's root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgUser;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvUserCorporate;

  @NonNull
  public final TextView tvUserName;

  private GzLeaderboardItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgUser,
      @NonNull TextView tvPoints, @NonNull TextView tvRank, @NonNull TextView tvUserCorporate,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.imgUser = imgUser;
    this.tvPoints = tvPoints;
    this.tvRank = tvRank;
    this.tvUserCorporate = tvUserCorporate;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GzLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the row detached, and it gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GzLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the row's own root rather than the
    // parent; attaching, if asked for, is done by hand below.
    View root = inflater.inflate(R.layout.gz_leaderboard_item, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GzLeaderboardItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a failed lookup breaks out with id still naming the missing
    // view; lookups run in a fixed order, so with both tv_rank and tv_user_name absent the error
    // names tv_rank.
    missingId: {
      id = R.id.img_user;
      ImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_user_corporate;
      TextView tvUserCorporate = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCorporate == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, for example when bind is
      // given a view from another layout.
      return new GzLeaderboardItemBinding((LinearLayout) rootView, imgUser, tvPoints, tvRank,
          tvUserCorporate, tvUserName);
    }
    // Turns the numeric ID into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
