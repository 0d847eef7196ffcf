/*
 * Collects the views of the activity_advantage_coins_redemption layout. These are check-in widgets
 * (container, progress bar, texts, a list and a Lottie emoji), a banner list, a shimmer
 * placeholder, an included main toolbar and several status texts. Callers obtain an instance from
 * inflate, which inflates the layout and passes its root to bind, or call bind directly on an
 * existing tree. bind checks the seventeen child ids one after another and builds the holder only
 * when every one is found. Any absent id ends binding with a NullPointerException that names it.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

import com.welneLia.R;

public final class ActivityAdvantageCoinsRedemptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkinContainer;

  @NonNull
  public final ProgressBar checkinProgress;

  @NonNull
  public final TextView checkinText;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LottieAnimationView lottieStreakEmoji;

  @NonNull
  public final LinearLayout npCheckin;

  @NonNull
  public final RecyclerView rvCheckin;

  @NonNull
  public final RecyclerView rvCoinStoreBanner;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  /**
   * Holds the nested binding for the included toolbar, not the raw view, so toolbar children are
   * reached through this object.
   */
  @NonNull
  public final ToolbarMainBinding toolbar;

  @NonNull
  public final TextView tvAnnouncementHeaderText;

  @NonNull
  public final TextView tvCheckin;

  @NonNull
  public final TextView tvHighestStreak;

  @NonNull
  public final TextView tvNextCoins;

  @NonNull
  public final TextView tvStreakLvl;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvViewWinners;

  /**
   * The parameter order must match the argument order in bind exactly, since several parameters
   * share the type TextView or LinearLayout and a swap would still compile.
   */
  private ActivityAdvantageCoinsRedemptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkinContainer, @NonNull ProgressBar checkinProgress,
      @NonNull TextView checkinText, @NonNull LinearLayout header,
      @NonNull LottieAnimationView lottieStreakEmoji, @NonNull LinearLayout npCheckin,
      @NonNull RecyclerView rvCheckin, @NonNull RecyclerView rvCoinStoreBanner,
      @NonNull ShimmerFrameLayout shimmer, @NonNull ToolbarMainBinding toolbar,
      @NonNull TextView tvAnnouncementHeaderText, @NonNull TextView tvCheckin,
      @NonNull TextView tvHighestStreak, @NonNull TextView tvNextCoins,
      @NonNull TextView tvStreakLvl, @NonNull TextView tvTimer, @NonNull TextView tvViewWinners) {
    this.rootView = rootView;
    this.checkinContainer = checkinContainer;
    this.checkinProgress = checkinProgress;
    this.checkinText = checkinText;
    this.header = header;
    this.lottieStreakEmoji = lottieStreakEmoji;
    this.npCheckin = npCheckin;
    this.rvCheckin = rvCheckin;
    this.rvCoinStoreBanner = rvCoinStoreBanner;
    this.shimmer = shimmer;
    this.toolbar = toolbar;
    this.tvAnnouncementHeaderText = tvAnnouncementHeaderText;
    this.tvCheckin = tvCheckin;
    this.tvHighestStreak = tvHighestStreak;
    this.tvNextCoins = tvNextCoins;
    this.tvStreakLvl = tvStreakLvl;
    this.tvTimer = tvTimer;
    this.tvViewWinners = tvViewWinners;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvantageCoinsRedemptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container; the root has no parent layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvantageCoinsRedemptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only provides layout params, then added by hand when
    // attachToParent is true; that path requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_advantage_coins_redemption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvantageCoinsRedemptionBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten just before each lookup. A break therefore carries the failing id out of
    // the block, and checks after the first missing view never run.
    missingId: {
      id = R.id.checkin_container;
      LinearLayout checkinContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkinContainer == null) {
        break missingId;
      }

      id = R.id.checkin_progress;
      ProgressBar checkinProgress = ViewBindings.findChildViewById(rootView, id);
      if (checkinProgress == null) {
        break missingId;
      }

      id = R.id.checkin_text;
      TextView checkinText = ViewBindings.findChildViewById(rootView, id);
      if (checkinText == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.lottie_streak_emoji;
      LottieAnimationView lottieStreakEmoji = ViewBindings.findChildViewById(rootView, id);
      if (lottieStreakEmoji == null) {
        break missingId;
      }

      id = R.id.np_checkin;
      LinearLayout npCheckin = ViewBindings.findChildViewById(rootView, id);
      if (npCheckin == null) {
        break missingId;
      }

      id = R.id.rv_checkin;
      RecyclerView rvCheckin = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckin == null) {
        break missingId;
      }

      id = R.id.rv_coin_store_banner;
      RecyclerView rvCoinStoreBanner = ViewBindings.findChildViewById(rootView, id);
      if (rvCoinStoreBanner == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      // The toolbar is fetched as a plain View because it is the root of an included layout; its
      // own children are resolved by ToolbarMainBinding.bind.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This nested bind can throw its own missing-view exception, which reports an id from the
      // toolbar layout rather than from this one.
      ToolbarMainBinding binding_toolbar = ToolbarMainBinding.bind(toolbar);

      id = R.id.tv_announcement_header_text;
      TextView tvAnnouncementHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementHeaderText == null) {
        break missingId;
      }

      id = R.id.tv_checkin;
      TextView tvCheckin = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckin == null) {
        break missingId;
      }

      id = R.id.tv_highest_streak;
      TextView tvHighestStreak = ViewBindings.findChildViewById(rootView, id);
      if (tvHighestStreak == null) {
        break missingId;
      }

      id = R.id.tv_next_coins;
      TextView tvNextCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvNextCoins == null) {
        break missingId;
      }

      id = R.id.tv_streak_lvl;
      TextView tvStreakLvl = ViewBindings.findChildViewById(rootView, id);
      if (tvStreakLvl == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_view_winners;
      TextView tvViewWinners = ViewBindings.findChildViewById(rootView, id);
      if (tvViewWinners == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The cast assumes the layout's top
      // element is a LinearLayout.
      return new ActivityAdvantageCoinsRedemptionBinding((LinearLayout) rootView, checkinContainer,
          checkinProgress, checkinText, header, lottieStreakEmoji, npCheckin, rvCheckin,
          rvCoinStoreBanner, shimmer, binding_toolbar, tvAnnouncementHeaderText, tvCheckin,
          tvHighestStreak, tvNextCoins, tvStreakLvl, tvTimer, tvViewWinners);
    }
    // For example, if only tv_timer is missing, the loop of checks passes through tv_streak_lvl
    // and stops there. The message then ends with a name of the form package:id/tv_timer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
