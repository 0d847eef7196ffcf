/*
 * Binds the profile_reward_item layout, whose LinearLayout root holds two text views and a
 * CircularImageView. bind looks up those three children by id and throws a NullPointerException
 * naming the first one that is absent. llBackground is not looked up but set to the root itself,
 * so llBackground and getRoot() return the same object.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pkmmte.view.CircularImageView;
import com.welneLia.R;

public final class ProfileRewardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView badgeCont;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final CircularImageView rewardIcon;

  @NonNull
  public final TextView rewardTitle;

  /**
   * Private and called only by bind, which passes the root as both rootView and llBackground.
   */
  private ProfileRewardItemBinding(@NonNull LinearLayout rootView, @NonNull TextView badgeCont,
      @NonNull LinearLayout llBackground, @NonNull CircularImageView rewardIcon,
      @NonNull TextView rewardTitle) {
    this.rootView = rootView;
    this.badgeCont = badgeCont;
    this.llBackground = llBackground;
    this.rewardIcon = rewardIcon;
    this.rewardTitle = rewardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileRewardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileRewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params. Because attachToRoot stays false, bind gets the
    // LinearLayout root and not the parent.
    View root = inflater.inflate(R.layout.profile_reward_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileRewardItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.badge_cont;
      TextView badgeCont = ViewBindings.findChildViewById(rootView, id);
      if (badgeCont == null) {
        break missingId;
      }

      // A cast instead of a lookup, so there is no null check. A root that is not a LinearLayout
      // throws ClassCastException here, after badge_cont has already been found.
      LinearLayout llBackground = (LinearLayout) rootView;

      id = R.id.reward_icon;
      CircularImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = R.id.reward_title;
      TextView rewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitle == null) {
        break missingId;
      }

      return new ProfileRewardItemBinding((LinearLayout) rootView, badgeCont, llBackground,
          rewardIcon, rewardTitle);
    }
    // For example, a missing reward_title means badge_cont and reward_icon were both found, and
    // the message names reward_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
