/*
 * Binds one check-in bar item. It has a TextView field named image, a Lottie animation, a
 * milestone ImageView, a ProgressBarWithChangeListener and a status TextView. inflate creates the
 * item tree, and bind finds these five views by id, throwing with the resource name of the first
 * one absent. Every returned binding therefore has all five fields set, and getRoot() gives the
 * LinearLayout to add to a parent.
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

import com.airbnb.lottie.LottieAnimationView;

import com.welneLia.R;
import com.welneLia.kotlin.utility.ProgressBarWithChangeListener;

public final class CheckInBarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the view at R.id.image must be a TextView or a subclass for bind to
   * succeed.
   */
  @NonNull
  public final TextView image;

  @NonNull
  public final LottieAnimationView lottieCheckinSuccess;

  @NonNull
  public final ImageView milestoneImage;

  /**
   * Typed as the project's ProgressBarWithChangeListener rather than ProgressBar. The layout must
   * use that class at R.id.progress, or the lookup below throws ClassCastException.
   */
  @NonNull
  public final ProgressBarWithChangeListener progress;

  @NonNull
  public final TextView tvCheckinStatus;

  private CheckInBarItemBinding(@NonNull LinearLayout rootView, @NonNull TextView image,
      @NonNull LottieAnimationView lottieCheckinSuccess, @NonNull ImageView milestoneImage,
      @NonNull ProgressBarWithChangeListener progress, @NonNull TextView tvCheckinStatus) {
    this.rootView = rootView;
    this.image = image;
    this.lottieCheckinSuccess = lottieCheckinSuccess;
    this.milestoneImage = milestoneImage;
    this.progress = progress;
    this.tvCheckinStatus = tvCheckinStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckInBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckInBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the item's root layout parameters that suit that
    // parent. The addView below attaches the root only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.check_in_bar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckInBarItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      TextView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lottie_checkin_success;
      LottieAnimationView lottieCheckinSuccess = ViewBindings.findChildViewById(rootView, id);
      if (lottieCheckinSuccess == null) {
        break missingId;
      }

      id = R.id.milestone_image;
      ImageView milestoneImage = ViewBindings.findChildViewById(rootView, id);
      if (milestoneImage == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBarWithChangeListener progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_checkin_status;
      TextView tvCheckinStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinStatus == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed. A missing view is
      // therefore reported before a wrong root type.
      return new CheckInBarItemBinding((LinearLayout) rootView, image, lottieCheckinSuccess,
          milestoneImage, progress, tvCheckinStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
