/*
 * Binds the views of the activity_advantage_coins_popup layout: a wallet button, a close icon,
 * three Lottie animation views, a LinearLayout and a message text. inflate creates the tree and
 * delegates to bind. bind checks seven ids in a fixed order, stops at the first that is absent,
 * and otherwise returns a holder whose fields never change. The root is treated as a
 * RelativeLayout, unlike the LinearLayout roots of the other account screens.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import com.welneLia.R;

public final class ActivityAdvantageCoinsPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGotoCoinWallet;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView laCoinFall;

  @NonNull
  public final LottieAnimationView laCoinStack;

  @NonNull
  public final LottieAnimationView laRays;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvTotalCoinsMsg;

  private ActivityAdvantageCoinsPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnGotoCoinWallet, @NonNull ImageView ivClose,
      @NonNull LottieAnimationView laCoinFall, @NonNull LottieAnimationView laCoinStack,
      @NonNull LottieAnimationView laRays, @NonNull LinearLayout ll,
      @NonNull TextView tvTotalCoinsMsg) {
    this.rootView = rootView;
    this.btnGotoCoinWallet = btnGotoCoinWallet;
    this.ivClose = ivClose;
    this.laCoinFall = laCoinFall;
    this.laCoinStack = laCoinStack;
    this.laRays = laRays;
    this.ll = ll;
    this.tvTotalCoinsMsg = tvTotalCoinsMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvantageCoinsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvantageCoinsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching
    // happens in the next step, which dereferences parent.
    View root = inflater.inflate(R.layout.activity_advantage_coins_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvantageCoinsPopupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run button, close icon, the three animations, ll, then the text. For example, if
    // la_rays and tv_total_coins_msg are both absent, id ends as R.id.la_rays and only that name
    // is reported.
    missingId: {
      id = R.id.btn_goto_coin_wallet;
      Button btnGotoCoinWallet = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoCoinWallet == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.la_coin_fall;
      LottieAnimationView laCoinFall = ViewBindings.findChildViewById(rootView, id);
      if (laCoinFall == null) {
        break missingId;
      }

      id = R.id.la_coin_stack;
      LottieAnimationView laCoinStack = ViewBindings.findChildViewById(rootView, id);
      if (laCoinStack == null) {
        break missingId;
      }

      id = R.id.la_rays;
      LottieAnimationView laRays = ViewBindings.findChildViewById(rootView, id);
      if (laRays == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tv_total_coins_msg;
      TextView tvTotalCoinsMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCoinsMsg == null) {
        break missingId;
      }

      // Casting to RelativeLayout ties this class to the layout's top-level type; changing that
      // element in XML without updating this line throws ClassCastException.
      return new ActivityAdvantageCoinsPopupBinding((RelativeLayout) rootView, btnGotoCoinWallet,
          ivClose, laCoinFall, laCoinStack, laRays, ll, tvTotalCoinsMsg);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so
    // the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
