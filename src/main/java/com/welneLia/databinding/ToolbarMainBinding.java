/*
 * Binds the toolbar_main layout, whose root is an appcompat Toolbar, to twelve typed fields: image
 * views, a LinearLayout, a progress bar, text views and the Toolbar itself. The inflate overloads
 * build the view tree and pass its root to bind. bind resolves eleven child ids in a fixed order
 * and takes the Toolbar field by casting the root. It either returns a binding with every field
 * set or throws a NullPointerException naming the first id that was not found.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class ToolbarMainBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView homeIcon;

  @NonNull
  public final ImageView icAflLeaderboard;

  @NonNull
  public final ImageView icAflRules;

  @NonNull
  public final LinearLayout mainLayoutAfl;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final ProgressBar redeemProgressbar;

  /**
   * Holds the same Toolbar as rootView, so getRoot and this field return one object.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarPoints;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView toolbarTitleImg;

  @NonNull
  public final TextView tvAdvantageCoins;

  @NonNull
  public final TextView tvContestsResult;

  private ToolbarMainBinding(@NonNull Toolbar rootView, @NonNull ImageView homeIcon,
      @NonNull ImageView icAflLeaderboard, @NonNull ImageView icAflRules,
      @NonNull LinearLayout mainLayoutAfl, @NonNull ImageView profileIcon,
      @NonNull ProgressBar redeemProgressbar, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarPoints, @NonNull TextView toolbarTitle,
      @NonNull ImageView toolbarTitleImg, @NonNull TextView tvAdvantageCoins,
      @NonNull TextView tvContestsResult) {
    this.rootView = rootView;
    this.homeIcon = homeIcon;
    this.icAflLeaderboard = icAflLeaderboard;
    this.icAflRules = icAflRules;
    this.mainLayoutAfl = mainLayoutAfl;
    this.profileIcon = profileIcon;
    this.redeemProgressbar = redeemProgressbar;
    this.toolbar = toolbar;
    this.toolbarPoints = toolbarPoints;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTitleImg = toolbarTitleImg;
    this.tvAdvantageCoins = tvAdvantageCoins;
    this.tvContestsResult = tvContestsResult;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the Toolbar gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the Toolbar itself is returned and handed to bind; attaching is
    // done by addView below.
    View root = inflater.inflate(R.layout.toolbar_main, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarMainBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Several ids here, such as home_icon, redeem_progressbar, toolbar_title and
      // toolbar_title_img, also appear in ToolbarBinding; each binding looks them up only under
      // the root it was given.
      id = R.id.home_icon;
      ImageView homeIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeIcon == null) {
        break missingId;
      }

      id = R.id.ic_afl_leaderboard;
      ImageView icAflLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (icAflLeaderboard == null) {
        break missingId;
      }

      id = R.id.ic_afl_rules;
      ImageView icAflRules = ViewBindings.findChildViewById(rootView, id);
      if (icAflRules == null) {
        break missingId;
      }

      id = R.id.main_layout_afl;
      LinearLayout mainLayoutAfl = ViewBindings.findChildViewById(rootView, id);
      if (mainLayoutAfl == null) {
        break missingId;
      }

      id = R.id.profile_icon;
      ImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.redeem_progressbar;
      ProgressBar redeemProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (redeemProgressbar == null) {
        break missingId;
      }

      // Cast rather than looked up by id; a root that is not a Toolbar throws ClassCastException,
      // which escapes without the missing-id message.
      Toolbar toolbar = (Toolbar) rootView;

      // Lookups after the cast continue in order, so with toolbar_points missing the reported id
      // is toolbar_points even if tv_contests_result is also missing.
      id = R.id.toolbar_points;
      TextView toolbarPoints = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPoints == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_title_img;
      ImageView toolbarTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleImg == null) {
        break missingId;
      }

      id = R.id.tv_advantage_coins;
      TextView tvAdvantageCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvantageCoins == null) {
        break missingId;
      }

      id = R.id.tv_contests_result;
      TextView tvContestsResult = ViewBindings.findChildViewById(rootView, id);
      if (tvContestsResult == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded, so no field of the returned binding is
      // null.
      return new ToolbarMainBinding((Toolbar) rootView, homeIcon, icAflLeaderboard, icAflRules,
          mainLayoutAfl, profileIcon, redeemProgressbar, toolbar, toolbarPoints, toolbarTitle,
          toolbarTitleImg, tvAdvantageCoins, tvContestsResult);
    }
    // id holds the last value assigned before the break; getResourceName turns it into the
    // resource name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
