/*
 * Wraps the gz_leaderboard_fragment layout, a RelativeLayout with image, container and text views
 * whose ids come in first, second and third sets. It also holds a scroll view, a RecyclerView, a
 * progress bar and several other views. inflate builds the layout and passes it to bind. bind
 * looks up twenty-five children in alphabetical id order and builds the binding only when every
 * one is found. All views sit in final fields set once by the private constructor.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class GzLeaderboardFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the layout's top element to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * There are four image views: ivFirst, ivSecond, ivThird and ivLeaderboadRankImage. bind finds
   * the last one only under the id iv_leaderboad_rank_image exactly as spelled.
   */
  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivLeaderboadRankImage;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final ImageView ivThird;

  @NonNull
  public final LinearLayout llLeaderFirst;

  @NonNull
  public final LinearLayout llLeaderSecond;

  @NonNull
  public final LinearLayout llLeaderThird;

  @NonNull
  public final LinearLayout llToppers;

  @NonNull
  public final LinearLayout llUserRankingBar;

  /**
   * These children are typed with their concrete classes. A view of another class under the same
   * id fails bind with ClassCastException at the assignment, not with the missing-view message.
   */
  @NonNull
  public final NestedScrollView nsvParentView;

  @NonNull
  public final ProgressBar pbLeaderboard;

  @NonNull
  public final RelativeLayout rlRvLayout;

  @NonNull
  public final RecyclerView rvLeaderboardScores;

  /**
   * Nine TextViews come in three sets of corporate, name and points, one set per ordinal;
   * tvNoData, tvPoints and tvRank sit outside those sets.
   */
  @NonNull
  public final TextView tvFirstLeaderCorporate;

  @NonNull
  public final TextView tvFirstLeaderName;

  @NonNull
  public final TextView tvFirstLeaderPoints;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvSecondLeaderCorporate;

  @NonNull
  public final TextView tvSecondLeaderName;

  @NonNull
  public final TextView tvSecondLeaderPoints;

  @NonNull
  public final TextView tvThirdLeaderCorporate;

  @NonNull
  public final TextView tvThirdLeaderName;

  @NonNull
  public final TextView tvThirdLeaderPoints;

  /**
   * Takes the root and all twenty-five children in alphabetical id order, the same order bind
   * looks them up. It is private, so instances exist only after bind has checked every lookup.
   */
  private GzLeaderboardFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFirst,
      @NonNull ImageView ivLeaderboadRankImage, @NonNull ImageView ivSecond,
      @NonNull ImageView ivThird, @NonNull LinearLayout llLeaderFirst,
      @NonNull LinearLayout llLeaderSecond, @NonNull LinearLayout llLeaderThird,
      @NonNull LinearLayout llToppers, @NonNull LinearLayout llUserRankingBar,
      @NonNull NestedScrollView nsvParentView, @NonNull ProgressBar pbLeaderboard,
      @NonNull RelativeLayout rlRvLayout, @NonNull RecyclerView rvLeaderboardScores,
      @NonNull TextView tvFirstLeaderCorporate, @NonNull TextView tvFirstLeaderName,
      @NonNull TextView tvFirstLeaderPoints, @NonNull TextView tvNoData, @NonNull TextView tvPoints,
      @NonNull TextView tvRank, @NonNull TextView tvSecondLeaderCorporate,
      @NonNull TextView tvSecondLeaderName, @NonNull TextView tvSecondLeaderPoints,
      @NonNull TextView tvThirdLeaderCorporate, @NonNull TextView tvThirdLeaderName,
      @NonNull TextView tvThirdLeaderPoints) {
    this.rootView = rootView;
    this.ivFirst = ivFirst;
    this.ivLeaderboadRankImage = ivLeaderboadRankImage;
    this.ivSecond = ivSecond;
    this.ivThird = ivThird;
    this.llLeaderFirst = llLeaderFirst;
    this.llLeaderSecond = llLeaderSecond;
    this.llLeaderThird = llLeaderThird;
    this.llToppers = llToppers;
    this.llUserRankingBar = llUserRankingBar;
    this.nsvParentView = nsvParentView;
    this.pbLeaderboard = pbLeaderboard;
    this.rlRvLayout = rlRvLayout;
    this.rvLeaderboardScores = rvLeaderboardScores;
    this.tvFirstLeaderCorporate = tvFirstLeaderCorporate;
    this.tvFirstLeaderName = tvFirstLeaderName;
    this.tvFirstLeaderPoints = tvFirstLeaderPoints;
    this.tvNoData = tvNoData;
    this.tvPoints = tvPoints;
    this.tvRank = tvRank;
    this.tvSecondLeaderCorporate = tvSecondLeaderCorporate;
    this.tvSecondLeaderName = tvSecondLeaderName;
    this.tvSecondLeaderPoints = tvSecondLeaderPoints;
    this.tvThirdLeaderCorporate = tvThirdLeaderCorporate;
    this.tvThirdLeaderName = tvThirdLeaderName;
    this.tvThirdLeaderPoints = tvThirdLeaderPoints;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GzLeaderboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GzLeaderboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the RelativeLayout itself rather than parent; parent, when
    // given, only supplies layout params. A true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.gz_leaderboard_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GzLeaderboardFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its id into id, so when one returns null and breaks out, the
    // exception below names exactly that view. For example, if tv_no_data is missing, the sixteen
    // views before it are found and dropped. tv_points through tv_third_leader_points are never
    // searched, and the message names tv_no_data.
    missingId: {
      id = R.id.iv_first;
      ImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.iv_leaderboad_rank_image;
      ImageView ivLeaderboadRankImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLeaderboadRankImage == null) {
        break missingId;
      }

      id = R.id.iv_second;
      ImageView ivSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivSecond == null) {
        break missingId;
      }

      id = R.id.iv_third;
      ImageView ivThird = ViewBindings.findChildViewById(rootView, id);
      if (ivThird == null) {
        break missingId;
      }

      id = R.id.ll_leader_first;
      LinearLayout llLeaderFirst = ViewBindings.findChildViewById(rootView, id);
      if (llLeaderFirst == null) {
        break missingId;
      }

      id = R.id.ll_leader_second;
      LinearLayout llLeaderSecond = ViewBindings.findChildViewById(rootView, id);
      if (llLeaderSecond == null) {
        break missingId;
      }

      id = R.id.ll_leader_third;
      LinearLayout llLeaderThird = ViewBindings.findChildViewById(rootView, id);
      if (llLeaderThird == null) {
        break missingId;
      }

      id = R.id.ll_toppers;
      LinearLayout llToppers = ViewBindings.findChildViewById(rootView, id);
      if (llToppers == null) {
        break missingId;
      }

      id = R.id.ll_user_ranking_bar;
      LinearLayout llUserRankingBar = ViewBindings.findChildViewById(rootView, id);
      if (llUserRankingBar == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are missing. A layout lacking both
      // nsv_parent_view and rv_leaderboard_scores reports only nsv_parent_view.
      id = R.id.nsv_parent_view;
      NestedScrollView nsvParentView = ViewBindings.findChildViewById(rootView, id);
      if (nsvParentView == null) {
        break missingId;
      }

      id = R.id.pb_leaderboard;
      ProgressBar pbLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (pbLeaderboard == null) {
        break missingId;
      }

      id = R.id.rl_rv_layout;
      RelativeLayout rlRvLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlRvLayout == null) {
        break missingId;
      }

      id = R.id.rv_leaderboard_scores;
      RecyclerView rvLeaderboardScores = ViewBindings.findChildViewById(rootView, id);
      if (rvLeaderboardScores == null) {
        break missingId;
      }

      id = R.id.tv_first_leader_corporate;
      TextView tvFirstLeaderCorporate = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstLeaderCorporate == null) {
        break missingId;
      }

      id = R.id.tv_first_leader_name;
      TextView tvFirstLeaderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstLeaderName == null) {
        break missingId;
      }

      id = R.id.tv_first_leader_points;
      TextView tvFirstLeaderPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstLeaderPoints == null) {
        break missingId;
      }

      // tv_no_data, tv_points and tv_rank are looked up between the first and second sets of text
      // views because the lookups follow id order, not the grouping by ordinal.
      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_second_leader_corporate;
      TextView tvSecondLeaderCorporate = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondLeaderCorporate == null) {
        break missingId;
      }

      id = R.id.tv_second_leader_name;
      TextView tvSecondLeaderName = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondLeaderName == null) {
        break missingId;
      }

      id = R.id.tv_second_leader_points;
      TextView tvSecondLeaderPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondLeaderPoints == null) {
        break missingId;
      }

      id = R.id.tv_third_leader_corporate;
      TextView tvThirdLeaderCorporate = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdLeaderCorporate == null) {
        break missingId;
      }

      id = R.id.tv_third_leader_name;
      TextView tvThirdLeaderName = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdLeaderName == null) {
        break missingId;
      }

      id = R.id.tv_third_leader_points;
      TextView tvThirdLeaderPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdLeaderPoints == null) {
        break missingId;
      }

      // Runs only when all twenty-five lookups succeeded. The cast still throws ClassCastException
      // if the root is not a RelativeLayout, so bind can fail even when every child exists.
      return new GzLeaderboardFragmentBinding((RelativeLayout) rootView, ivFirst,
          ivLeaderboadRankImage, ivSecond, ivThird, llLeaderFirst, llLeaderSecond, llLeaderThird,
          llToppers, llUserRankingBar, nsvParentView, pbLeaderboard, rlRvLayout,
          rvLeaderboardScores, tvFirstLeaderCorporate, tvFirstLeaderName, tvFirstLeaderPoints,
          tvNoData, tvPoints, tvRank, tvSecondLeaderCorporate, tvSecondLeaderName,
          tvSecondLeaderPoints, tvThirdLeaderCorporate, tvThirdLeaderName, tvThirdLeaderPoints);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. The
    // exception thrown is a NullPointerException, so a caller catching it sees the same type as a
    // null dereference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
