/*
 * Wraps the gz_entry_screen layout: a LinearLayout with four buttons, a background ImageView and
 * an AppCompat Toolbar, each exposed as a final field. inflate builds the screen and hands it to
 * bind. bind looks up the six children in a fixed order and constructs the binding only when all
 * of them exist.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class GzEntryScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btHowToPlay;

  @NonNull
  public final Button btLeaderboard;

  @NonNull
  public final Button btPlay;

  @NonNull
  public final Button btPlayOnline;

  @NonNull
  public final ImageView imgBackground;

  /**
   * Typed as the androidx.appcompat Toolbar. A view of another class under the toolbar id passes
   * the null check but fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  private GzEntryScreenBinding(@NonNull LinearLayout rootView, @NonNull Button btHowToPlay,
      @NonNull Button btLeaderboard, @NonNull Button btPlay, @NonNull Button btPlayOnline,
      @NonNull ImageView imgBackground, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btHowToPlay = btHowToPlay;
    this.btLeaderboard = btLeaderboard;
    this.btPlay = btPlay;
    this.btPlayOnline = btPlayOnline;
    this.imgBackground = imgBackground;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GzEntryScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GzEntryScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated LinearLayout. parent only provides layout
    // params, and addView below attaches the layout when requested.
    View root = inflater.inflate(R.layout.gz_entry_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GzEntryScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so at the break it names the view that was missing. For
    // a layout lacking bt_play_online, the three buttons already found are dropped, and
    // img_background and toolbar are never searched.
    missingId: {
      id = R.id.bt_how_to_play;
      Button btHowToPlay = ViewBindings.findChildViewById(rootView, id);
      if (btHowToPlay == null) {
        break missingId;
      }

      id = R.id.bt_leaderboard;
      Button btLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (btLeaderboard == null) {
        break missingId;
      }

      id = R.id.bt_play;
      Button btPlay = ViewBindings.findChildViewById(rootView, id);
      if (btPlay == null) {
        break missingId;
      }

      id = R.id.bt_play_online;
      Button btPlayOnline = ViewBindings.findChildViewById(rootView, id);
      if (btPlayOnline == null) {
        break missingId;
      }

      id = R.id.img_background;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new GzEntryScreenBinding((LinearLayout) rootView, btHowToPlay, btLeaderboard, btPlay,
          btPlayOnline, imgBackground, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
