/*
 * Binds the views of R.layout.base_layout, whose root must be a CoordinatorLayout, into typed
 * public fields so callers need no repeated findViewById calls. Both inflate overloads end in
 * bind, and bind resolves each id beneath the root in a fixed order. It stops at the first id that
 * finds no view and throws a NullPointerException naming that id. The views found under
 * R.id.location_check and R.id.toolbar are wrapped in their own binding classes instead of being
 * stored as plain views. Every field is final and is set once in the private constructor, so a
 * returned instance never holds a null view.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welneLia.R;
import com.welneLia.slidingtab.SlidingTabLayout;

/**
 * Instances come only from bind, directly or through inflate, which makes a successful return
 * proof that every required id resolved.
 */
public final class BaseLayoutBinding implements ViewBinding {
  /**
   * Holds the same object as coordinatorLayout, because bind casts the root once and passes it for
   * both constructor arguments.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView btnMap;

  @NonNull
  public final Button btnRetryHome;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView dealCatDesc;

  @NonNull
  public final TextView dealCatName;

  @NonNull
  public final FrameLayout dealsFrame;

  @NonNull
  public final RelativeLayout drawer;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final FrameLayout gameFrame;

  @NonNull
  public final FrameLayout inviteFrame;

  @NonNull
  public final LinearLayout llViewpager;

  @NonNull
  public final RelativeLayout loading;

  /**
   * Holds a nested binding rather than a view: bind passes the view found under
   * R.id.location_check to CustomToastBinding.bind and stores the result here.
   */
  @NonNull
  public final CustomToastBinding locationCheck;

  @NonNull
  public final ListView lvBaseLayoutNavigation;

  @NonNull
  public final LinearLayout noResultScreen;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final ProgressBar pbBaseProgressbar;

  @NonNull
  public final RelativeLayout rlLocFooter;

  @NonNull
  public final FrameLayout sectionFrag;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final RelativeLayout shimmerViewParent;

  @NonNull
  public final SlidingTabLayout slidingTabs;

  @NonNull
  public final LinearLayout sortLayout;

  /**
   * Like locationCheck, this is a nested binding made by passing the view under R.id.toolbar to
   * ToolbarMainBinding.bind.
   */
  @NonNull
  public final ToolbarMainBinding toolbar;

  @NonNull
  public final TextView tvRetryHome;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final FrameLayout walletFrame;

  private BaseLayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView btnMap,
      @NonNull Button btnRetryHome, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextView dealCatDesc, @NonNull TextView dealCatName,
      @NonNull FrameLayout dealsFrame, @NonNull RelativeLayout drawer,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView filterIcon,
      @NonNull TextView filterText, @NonNull FrameLayout gameFrame, @NonNull FrameLayout inviteFrame,
      @NonNull LinearLayout llViewpager, @NonNull RelativeLayout loading,
      @NonNull CustomToastBinding locationCheck, @NonNull ListView lvBaseLayoutNavigation,
      @NonNull LinearLayout noResultScreen, @NonNull ProgressBar pb,
      @NonNull ProgressBar pbBaseProgressbar, @NonNull RelativeLayout rlLocFooter,
      @NonNull FrameLayout sectionFrag, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull RelativeLayout shimmerViewParent, @NonNull SlidingTabLayout slidingTabs,
      @NonNull LinearLayout sortLayout, @NonNull ToolbarMainBinding toolbar,
      @NonNull TextView tvRetryHome, @NonNull ViewPager viewpager,
      @NonNull FrameLayout walletFrame) {
    this.rootView = rootView;
    this.btnMap = btnMap;
    this.btnRetryHome = btnRetryHome;
    this.coordinatorLayout = coordinatorLayout;
    this.dealCatDesc = dealCatDesc;
    this.dealCatName = dealCatName;
    this.dealsFrame = dealsFrame;
    this.drawer = drawer;
    this.drawerLayout = drawerLayout;
    this.filterIcon = filterIcon;
    this.filterText = filterText;
    this.gameFrame = gameFrame;
    this.inviteFrame = inviteFrame;
    this.llViewpager = llViewpager;
    this.loading = loading;
    this.locationCheck = locationCheck;
    this.lvBaseLayoutNavigation = lvBaseLayoutNavigation;
    this.noResultScreen = noResultScreen;
    this.pb = pb;
    this.pbBaseProgressbar = pbBaseProgressbar;
    this.rlLocFooter = rlLocFooter;
    this.sectionFrag = sectionFrag;
    this.shimmerViewContainer = shimmerViewContainer;
    this.shimmerViewParent = shimmerViewParent;
    this.slidingTabs = slidingTabs;
    this.sortLayout = sortLayout;
    this.toolbar = toolbar;
    this.tvRetryHome = tvRetryHome;
    this.viewpager = viewpager;
    this.walletFrame = walletFrame;
  }

  /**
   * Returns the inflated or bound root view that the ViewBinding contract expects, for example to
   * pass to setContentView.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * params from a parent.
   */
  @NonNull
  public static BaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params are read against it, but always inflates with
    // attachToRoot false so that the returned view is the layout root itself; attaching is then
    // done explicitly below.
    View root = inflater.inflate(R.layout.base_layout, parent, false);
    // With attachToParent true the caller must pass a non-null parent, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing id throws while the root is already added to
    // the parent.
    return bind(root);
  }

  /**
   * Wraps an existing view tree, such as one inflated elsewhere, without inflating anything;
   * rootView must be the base_layout root itself, not a parent of it.
   */
  @NonNull
  public static BaseLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; only a full pass
    // reaches the return inside it.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that failed,
      // which the error message then names.
      id = R.id.btn_map;
      // findChildViewById returns null when no descendant has the id; a view of another type under
      // the id would fail at this assignment with a ClassCastException.
      ImageView btnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMap == null) {
        break missingId;
      }

      id = R.id.btn_retry_home;
      Button btnRetryHome = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryHome == null) {
        break missingId;
      }

      // Needs no lookup: the root itself is this field, and the cast throws ClassCastException if
      // the bound root is not a CoordinatorLayout.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.deal_cat_desc;
      TextView dealCatDesc = ViewBindings.findChildViewById(rootView, id);
      if (dealCatDesc == null) {
        break missingId;
      }

      id = R.id.deal_cat_name;
      TextView dealCatName = ViewBindings.findChildViewById(rootView, id);
      if (dealCatName == null) {
        break missingId;
      }

      id = R.id.deals_frame;
      FrameLayout dealsFrame = ViewBindings.findChildViewById(rootView, id);
      if (dealsFrame == null) {
        break missingId;
      }

      id = R.id.drawer;
      RelativeLayout drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.filter_text;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.game_frame;
      FrameLayout gameFrame = ViewBindings.findChildViewById(rootView, id);
      if (gameFrame == null) {
        break missingId;
      }

      id = R.id.invite_frame;
      FrameLayout inviteFrame = ViewBindings.findChildViewById(rootView, id);
      if (inviteFrame == null) {
        break missingId;
      }

      id = R.id.ll_viewpager;
      LinearLayout llViewpager = ViewBindings.findChildViewById(rootView, id);
      if (llViewpager == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.location_check;
      // Fetched as a plain View because only the nested binding, not this class, needs its
      // concrete type.
      View locationCheck = ViewBindings.findChildViewById(rootView, id);
      if (locationCheck == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null.
      CustomToastBinding binding_locationCheck = CustomToastBinding.bind(locationCheck);

      id = R.id.lv_base_layout_navigation;
      ListView lvBaseLayoutNavigation = ViewBindings.findChildViewById(rootView, id);
      if (lvBaseLayoutNavigation == null) {
        break missingId;
      }

      id = R.id.no_result_screen;
      LinearLayout noResultScreen = ViewBindings.findChildViewById(rootView, id);
      if (noResultScreen == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.pb_base_progressbar;
      ProgressBar pbBaseProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (pbBaseProgressbar == null) {
        break missingId;
      }

      id = R.id.rl_loc_footer;
      RelativeLayout rlLocFooter = ViewBindings.findChildViewById(rootView, id);
      if (rlLocFooter == null) {
        break missingId;
      }

      id = R.id.section_frag;
      FrameLayout sectionFrag = ViewBindings.findChildViewById(rootView, id);
      if (sectionFrag == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.shimmer_view_parent;
      RelativeLayout shimmerViewParent = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewParent == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      SlidingTabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.sort_layout;
      LinearLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View for the same reason as location_check: it feeds
      // ToolbarMainBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarMainBinding binding_toolbar = ToolbarMainBinding.bind(toolbar);

      id = R.id.tv_retry_home;
      TextView tvRetryHome = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryHome == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.wallet_frame;
      FrameLayout walletFrame = ViewBindings.findChildViewById(rootView, id);
      if (walletFrame == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root is cast again here and fills both
      // the private root and the public coordinatorLayout.
      return new BaseLayoutBinding((CoordinatorLayout) rootView, btnMap, btnRetryHome,
          coordinatorLayout, dealCatDesc, dealCatName, dealsFrame, drawer, drawerLayout, filterIcon,
          filterText, gameFrame, inviteFrame, llViewpager, loading, binding_locationCheck,
          lvBaseLayoutNavigation, noResultScreen, pb, pbBaseProgressbar, rlLocFooter, sectionFrag,
          shimmerViewContainer, shimmerViewParent, slidingTabs, sortLayout, binding_toolbar,
          tvRetryHome, viewpager, walletFrame);
    }
    // Runs only after a break; for example, if R.id.sort_layout is absent, id still holds that
    // value and getResourceName turns it into the full resource name, in the form
    // package:id/sort_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException rather than a checked exception, so callers are not forced to handle
    // it; the message gives only the first missing id, even if later ones are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
