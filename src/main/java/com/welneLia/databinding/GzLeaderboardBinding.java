/*
 * Wraps the gz_leaderboard layout: a LinearLayout with a filter row, a TabLayout, a ViewPager2, a
 * ProgressBar and a toolbar. inflate builds the screen and calls bind, which looks up eight
 * children in order. Seven are kept as plain views, but the toolbar view is passed to
 * ToolbarBinding.bind, so this binding holds another binding. Construction happens only after
 * every lookup and that nested bind succeed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.welneLia.R;

public final class GzLeaderboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgArrowFilter;

  @NonNull
  public final TabLayout leaderboardTab;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the ToolbarBinding made from the view under the toolbar id, not the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvFilterText;

  @NonNull
  public final ViewPager2 viewpagerLeaderboard;

  private GzLeaderboardBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgArrowFilter,
      @NonNull TabLayout leaderboardTab, @NonNull LinearLayout llFilter,
      @NonNull LinearLayout llParent, @NonNull ProgressBar progressBar,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvFilterText,
      @NonNull ViewPager2 viewpagerLeaderboard) {
    this.rootView = rootView;
    this.imgArrowFilter = imgArrowFilter;
    this.leaderboardTab = leaderboardTab;
    this.llFilter = llFilter;
    this.llParent = llParent;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvFilterText = tvFilterText;
    this.viewpagerLeaderboard = viewpagerLeaderboard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GzLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GzLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root is the LinearLayout; passing true would return parent
    // instead. addView then attaches the layout when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.gz_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GzLeaderboardBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the break reports the right view. With img_arrow_filter
    // missing, the message names it and no other child is searched.
    missingId: {
      id = R.id.img_arrow_filter;
      ImageView imgArrowFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowFilter == null) {
        break missingId;
      }

      id = R.id.leaderboard_tab;
      TabLayout leaderboardTab = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardTab == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View and handed to ToolbarBinding.bind, which wraps it in its own
      // binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This call runs before tv_filter_text and viewpager_leaderboard are looked up, so any
      // exception it throws surfaces first. Such a failure does not go through the missingId
      // message below.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_filter_text;
      TextView tvFilterText = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterText == null) {
        break missingId;
      }

      id = R.id.viewpager_leaderboard;
      ViewPager2 viewpagerLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerLeaderboard == null) {
        break missingId;
      }

      return new GzLeaderboardBinding((LinearLayout) rootView, imgArrowFilter, leaderboardTab,
          llFilter, llParent, progressBar, binding_toolbar, tvFilterText, viewpagerLeaderboard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
