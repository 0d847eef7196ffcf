/*
 * Binds the score-row layout, exposing two images, three text views and llBg. bind looks up five
 * children by ID. llBg is not looked up: it is the root view itself, so llBg and getRoot return
 * the same LinearLayout. A missing child makes bind throw a NullPointerException naming its ID.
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

public final class GzScoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTrophy;

  @NonNull
  public final ImageView imgUser;

  /**
   * Same object as rootView, so anything applied through llBg, such as a background, affects the
   * whole row.
   */
  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvScore;

  private GzScoreItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTrophy,
      @NonNull ImageView imgUser, @NonNull LinearLayout llBg, @NonNull TextView tvName,
      @NonNull TextView tvRank, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.imgTrophy = imgTrophy;
    this.imgUser = imgUser;
    this.llBg = llBg;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GzScoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GzScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the row root.
    View root = inflater.inflate(R.layout.gz_score_item, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GzScoreItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order img_trophy, img_user, tv_name, tv_rank, tv_score; the first one
    // missing is the one reported.
    missingId: {
      id = R.id.img_trophy;
      ImageView imgTrophy = ViewBindings.findChildViewById(rootView, id);
      if (imgTrophy == null) {
        break missingId;
      }

      id = R.id.img_user;
      ImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      // The root itself, with no lookup, so this step cannot fail and needs no null check; it
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llBg = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // rootView and llBg are passed as the same view.
      return new GzScoreItemBinding((LinearLayout) rootView, imgTrophy, imgUser, llBg, tvName,
          tvRank, tvScore);
    }
    // Resolves the ID still held in id after the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
