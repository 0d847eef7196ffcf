/*
 * Binds the activity_splash_screen layout, a RelativeLayout holding a loading indicator and two
 * ImageViews. inflate builds the tree and hands it to bind, which returns the holder only when all
 * three children are found. If one is missing, bind throws a NullPointerException naming the first
 * absent id.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;
import com.welneLia.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView avloadingIndicatorView;

  @NonNull
  public final ImageView companyTitleImg;

  @NonNull
  public final ImageView splashScreen;

  private ActivitySplashScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull AVLoadingIndicatorView avloadingIndicatorView,
      @NonNull ImageView companyTitleImg, @NonNull ImageView splashScreen) {
    this.rootView = rootView;
    this.avloadingIndicatorView = avloadingIndicatorView;
    this.companyTitleImg = companyTitleImg;
    this.splashScreen = splashScreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view equal to the layout root, while the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.avloadingIndicatorView;
      // The declared type fixes the cast, so the layout must use an AVLoadingIndicatorView at this
      // id or the assignment throws ClassCastException.
      AVLoadingIndicatorView avloadingIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (avloadingIndicatorView == null) {
        break missingId;
      }

      id = R.id.company_title_img;
      ImageView companyTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (companyTitleImg == null) {
        break missingId;
      }

      id = R.id.splash_screen;
      ImageView splashScreen = ViewBindings.findChildViewById(rootView, id);
      if (splashScreen == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; the three children were all checked for null
      // above.
      return new ActivitySplashScreenBinding((RelativeLayout) rootView, avloadingIndicatorView,
          companyTitleImg, splashScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
