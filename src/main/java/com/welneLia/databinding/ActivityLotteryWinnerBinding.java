/*
 * Binds the lottery-winner layout. Its ConstraintLayout root holds ImageViews, two Lottie
 * animation views, a winners RecyclerView, a shimmer container, a Guideline, two TextViews, a
 * LinearLayout and an included ticket preview. bind looks these twelve entries up one by one in a
 * fixed order, stops at the first absent id and reports it by name. inflate only builds the tree
 * and delegates to bind. The ticket preview is wrapped in WinnerLotteryTicketItemBinding, so its
 * inner views are reached through lotteryTicketPreview.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

import com.welneLia.R;

public final class ActivityLotteryWinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView confettiAnim;

  /**
   * Guideline is a ConstraintLayout helper for positioning other children. It is still required
   * here, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView imgClose;

  /**
   * Holds the binding of the included ticket layout rather than a raw view. Callers reach its
   * inner views as fields of lotteryTicketPreview.
   */
  @NonNull
  public final WinnerLotteryTicketItemBinding lotteryTicketPreview;

  @NonNull
  public final RecyclerView rvWinner;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainerVoucher;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final LinearLayout skipLayout;

  @NonNull
  public final ImageView titleImg;

  @NonNull
  public final TextView tvAnnounceWinnerTitle;

  @NonNull
  public final LottieAnimationView winAnimation;

  @NonNull
  public final LottieAnimationView winConfettiAnimation;

  private ActivityLotteryWinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView confettiAnim, @NonNull Guideline guideline4, @NonNull ImageView imgClose,
      @NonNull WinnerLotteryTicketItemBinding lotteryTicketPreview, @NonNull RecyclerView rvWinner,
      @NonNull ShimmerFrameLayout shimmerViewContainerVoucher, @NonNull TextView skipButton,
      @NonNull LinearLayout skipLayout, @NonNull ImageView titleImg,
      @NonNull TextView tvAnnounceWinnerTitle, @NonNull LottieAnimationView winAnimation,
      @NonNull LottieAnimationView winConfettiAnimation) {
    this.rootView = rootView;
    this.confettiAnim = confettiAnim;
    this.guideline4 = guideline4;
    this.imgClose = imgClose;
    this.lotteryTicketPreview = lotteryTicketPreview;
    this.rvWinner = rvWinner;
    this.shimmerViewContainerVoucher = shimmerViewContainerVoucher;
    this.skipButton = skipButton;
    this.skipLayout = skipLayout;
    this.titleImg = titleImg;
    this.tvAnnounceWinnerTitle = tvAnnounceWinnerTitle;
    this.winAnimation = winAnimation;
    this.winConfettiAnimation = winConfettiAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLotteryWinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLotteryWinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is null, as in the single-argument overload, there is no container type to build
    // layout parameters for. The layout_ attributes on the root are then not turned into layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_lottery_winner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLotteryWinnerBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and each one sets id first. For example, if both
    // win_animation and skip_button are absent, the message names skip_button because it is
    // checked earlier.
    missingId: {
      id = R.id.confetti_anim;
      ImageView confettiAnim = ViewBindings.findChildViewById(rootView, id);
      if (confettiAnim == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.lottery_ticket_preview;
      View lotteryTicketPreview = ViewBindings.findChildViewById(rootView, id);
      if (lotteryTicketPreview == null) {
        break missingId;
      }
      // This nested bind runs before rv_winner and the later ids are checked. A failure inside the
      // ticket binding is therefore raised first, even if later views are also absent.
      WinnerLotteryTicketItemBinding binding_lotteryTicketPreview = WinnerLotteryTicketItemBinding.bind(lotteryTicketPreview);

      id = R.id.rv_winner;
      RecyclerView rvWinner = ViewBindings.findChildViewById(rootView, id);
      if (rvWinner == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container_voucher;
      // The view at this id must be a ShimmerFrameLayout. A view of another type makes the
      // assignment throw ClassCastException before the null check is reached.
      ShimmerFrameLayout shimmerViewContainerVoucher = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainerVoucher == null) {
        break missingId;
      }

      id = R.id.skip_button;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.skip_layout;
      LinearLayout skipLayout = ViewBindings.findChildViewById(rootView, id);
      if (skipLayout == null) {
        break missingId;
      }

      id = R.id.title_img;
      ImageView titleImg = ViewBindings.findChildViewById(rootView, id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.tv_announce_winner_title;
      TextView tvAnnounceWinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnounceWinnerTitle == null) {
        break missingId;
      }

      id = R.id.win_animation;
      LottieAnimationView winAnimation = ViewBindings.findChildViewById(rootView, id);
      if (winAnimation == null) {
        break missingId;
      }

      id = R.id.win_confetti_animation;
      LottieAnimationView winConfettiAnimation = ViewBindings.findChildViewById(rootView, id);
      if (winConfettiAnimation == null) {
        break missingId;
      }

      // Every argument here has passed its null check, which is what lets all the fields carry
      // @NonNull. The root cast requires the layout root to be a ConstraintLayout.
      return new ActivityLotteryWinnerBinding((ConstraintLayout) rootView, confettiAnim, guideline4,
          imgClose, binding_lotteryTicketPreview, rvWinner, shimmerViewContainerVoucher, skipButton,
          skipLayout, titleImg, tvAnnounceWinnerTitle, winAnimation, winConfettiAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
