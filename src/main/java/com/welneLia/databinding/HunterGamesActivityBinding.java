/*
 * Binds the games-activity layout and exposes its ProgressBar. inflate creates the layout
 * detached, optionally attaches it, then calls bind. bind finds the progress bar by ID; if it is
 * absent, bind throws a NullPointerException naming the ID instead of returning a binding.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class HunterGamesActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved once in bind; the field stays fixed for the binding's life.
   */
  @NonNull
  public final ProgressBar progressGames;

  private HunterGamesActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressGames) {
    this.rootView = rootView;
    this.progressGames = progressGames;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HunterGamesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view stays detached without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HunterGamesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.hunter_games_activity, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HunterGamesActivityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still holding progress_games for the message.
    missingId: {
      id = R.id.progress_games;
      ProgressBar progressGames = ViewBindings.findChildViewById(rootView, id);
      if (progressGames == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new HunterGamesActivityBinding((LinearLayout) rootView, progressGames);
    }
    // Converts the failing numeric ID into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
