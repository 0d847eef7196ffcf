/*
 * Binds the toolbar layout, whose root is an appcompat Toolbar, to typed fields for its icons,
 * progress bars and title views. inflate creates the tree and passes it to bind. bind is also
 * called directly by SsoLoginBinding on a toolbar view found inside its own layout. bind resolves
 * seven child ids in a fixed order and returns only when all are found; otherwise it throws,
 * naming the first missing id.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView homeIcon;

  @NonNull
  public final ProgressBar redeemProgressbar;

  @NonNull
  public final ProgressBar searchProgressbar;

  /**
   * Refers to the same Toolbar as rootView, so getRoot and this field return one object.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView toolbarTitleImg;

  @NonNull
  public final TextView toolbarTitleLeft;

  @NonNull
  public final ImageView walletImage;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView homeIcon,
      @NonNull ProgressBar redeemProgressbar, @NonNull ProgressBar searchProgressbar,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull ImageView toolbarTitleImg, @NonNull TextView toolbarTitleLeft,
      @NonNull ImageView walletImage) {
    this.rootView = rootView;
    this.homeIcon = homeIcon;
    this.redeemProgressbar = redeemProgressbar;
    this.searchProgressbar = searchProgressbar;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTitleImg = toolbarTitleImg;
    this.toolbarTitleLeft = toolbarTitleLeft;
    this.walletImage = walletImage;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the Toolbar itself; attaching, if
    // requested, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The order of these checks decides which id is reported: with home_icon present and
      // redeem_progressbar missing, the message names redeem_progressbar even if later views are
      // also absent.
      id = R.id.home_icon;
      ImageView homeIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeIcon == null) {
        break missingId;
      }

      id = R.id.redeem_progressbar;
      ProgressBar redeemProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (redeemProgressbar == null) {
        break missingId;
      }

      id = R.id.search_progressbar;
      ProgressBar searchProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (searchProgressbar == null) {
        break missingId;
      }

      // The toolbar field is the root itself, taken by cast rather than by id lookup; a root that
      // is not a Toolbar throws ClassCastException, whose message carries no resource name.
      Toolbar toolbar = (Toolbar) rootView;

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

      id = R.id.toolbar_title_left;
      TextView toolbarTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleLeft == null) {
        break missingId;
      }

      id = R.id.wallet_image;
      ImageView walletImage = ViewBindings.findChildViewById(rootView, id);
      if (walletImage == null) {
        break missingId;
      }

      return new ToolbarBinding((Toolbar) rootView, homeIcon, redeemProgressbar, searchProgressbar,
          toolbar, toolbarTitle, toolbarTitleImg, toolbarTitleLeft, walletImage);
    }
    // Only reached through a break, so id is the lookup that just failed; getResourceName converts
    // it to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
