/*
 * Binds a result layout rooted at a RelativeLayout, exposing heading and score text, three buttons
 * and the rlCross container. Callers reach bind directly or through inflate, which inflates
 * detached and optionally attaches. bind resolves six IDs in order and constructs the holder, or
 * throws naming the first missing ID.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class GzSpResultBinding implements ViewBinding {
  /**
   * This binding's root is a RelativeLayout, so getRoot returns that type, and bind's cast fails
   * for any other root type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView heading;

  /**
   * Typed as Button, so the view under this ID must be a Button or subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final Button imgBtnHome;

  @NonNull
  public final Button imgBtnLeaderboard;

  @NonNull
  public final Button imgBtnReplay;

  /**
   * A RelativeLayout found by ID, typed the same way as the root but resolved through its own
   * lookup.
   */
  @NonNull
  public final RelativeLayout rlCross;

  @NonNull
  public final TextView score;

  private GzSpResultBinding(@NonNull RelativeLayout rootView, @NonNull TextView heading,
      @NonNull Button imgBtnHome, @NonNull Button imgBtnLeaderboard, @NonNull Button imgBtnReplay,
      @NonNull RelativeLayout rlCross, @NonNull TextView score) {
    this.rootView = rootView;
    this.heading = heading;
    this.imgBtnHome = imgBtnHome;
    this.imgBtnLeaderboard = imgBtnLeaderboard;
    this.imgBtnReplay = imgBtnReplay;
    this.rlCross = rlCross;
    this.score = score;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GzSpResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GzSpResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root.
    View root = inflater.inflate(R.layout.gz_sp_result, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GzSpResultBinding bind(@NonNull View rootView) {
    int id;
    // Checked order is heading, img_btn_home, img_btn_leaderboard, img_btn_replay, rl_cross,
    // score; with img_btn_replay and score both missing, the error names img_btn_replay.
    missingId: {
      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.img_btn_home;
      Button imgBtnHome = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnHome == null) {
        break missingId;
      }

      id = R.id.img_btn_leaderboard;
      Button imgBtnLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnLeaderboard == null) {
        break missingId;
      }

      id = R.id.img_btn_replay;
      Button imgBtnReplay = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnReplay == null) {
        break missingId;
      }

      id = R.id.rl_cross;
      RelativeLayout rlCross = ViewBindings.findChildViewById(rootView, id);
      if (rlCross == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new GzSpResultBinding((RelativeLayout) rootView, heading, imgBtnHome,
          imgBtnLeaderboard, imgBtnReplay, rlCross, score);
    }
    // Turns the failing ID into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
