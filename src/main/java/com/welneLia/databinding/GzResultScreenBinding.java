/*
 * Binds the result-screen layout, exposing three buttons, the scores RecyclerView and the title
 * text. Inflation goes through inflate, which always inflates detached, attaches by hand if asked,
 * and ends in bind. bind resolves five IDs in a fixed order and either builds the holder or throws
 * a NullPointerException naming the first ID not found.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class GzResultScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPlayAgain;

  @NonNull
  public final Button btnQuit;

  @NonNull
  public final Button btnResultLeaderboard;

  /**
   * Nothing here sets an adapter or layout manager on it; the binding only holds the reference.
   */
  @NonNull
  public final RecyclerView rvScores;

  @NonNull
  public final TextView tvResultGameTitle;

  private GzResultScreenBinding(@NonNull LinearLayout rootView, @NonNull Button btnPlayAgain,
      @NonNull Button btnQuit, @NonNull Button btnResultLeaderboard, @NonNull RecyclerView rvScores,
      @NonNull TextView tvResultGameTitle) {
    this.rootView = rootView;
    this.btnPlayAgain = btnPlayAgain;
    this.btnQuit = btnQuit;
    this.btnResultLeaderboard = btnResultLeaderboard;
    this.rvScores = rvScores;
    this.tvResultGameTitle = tvResultGameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GzResultScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view stays detached without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GzResultScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root, not the parent.
    View root = inflater.inflate(R.layout.gz_result_screen, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GzResultScreenBinding bind(@NonNull View rootView) {
    int id;
    // Order decides the reported ID: if btn_quit and rv_scores are both missing, the error names
    // btn_quit, because it is checked second and rv_scores fourth.
    missingId: {
      id = R.id.btn_play_again;
      Button btnPlayAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayAgain == null) {
        break missingId;
      }

      id = R.id.btn_quit;
      Button btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      id = R.id.btn_result_leaderboard;
      Button btnResultLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (btnResultLeaderboard == null) {
        break missingId;
      }

      id = R.id.rv_scores;
      RecyclerView rvScores = ViewBindings.findChildViewById(rootView, id);
      if (rvScores == null) {
        break missingId;
      }

      id = R.id.tv_result_game_title;
      TextView tvResultGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultGameTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new GzResultScreenBinding((LinearLayout) rootView, btnPlayAgain, btnQuit,
          btnResultLeaderboard, rvScores, tvResultGameTitle);
    }
    // id still holds the failed lookup's ID, resolved here to a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
