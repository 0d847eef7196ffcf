/*
 * Binds the views of R.layout.bottom_tab_home, whose root must be a RelativeLayout, into typed
 * public fields. Both inflate overloads end in bind, which resolves each id beneath the root in a
 * fixed order and throws a NullPointerException naming the first id with no view. Unlike
 * BaseLayoutBinding, it has no nested bindings, so every field is a view looked up directly. All
 * fields are final and set once by the private constructor after every lookup has succeeded.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pkmmte.view.CircularImageView;
import com.welneLia.R;

/**
 * An instance exists only once bind has found all of its views, so callers may use any field
 * without null checks.
 */
public final class BottomTabHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout accountTab;

  @NonNull
  public final LinearLayout bottomTabs;

  @NonNull
  public final LinearLayout dealsTab;

  @NonNull
  public final LinearLayout fantasyLeagueTab;

  @NonNull
  public final CircularImageView filter;

  @NonNull
  public final ImageButton imgCallUs;

  @NonNull
  public final ImageButton imgDeals;

  @NonNull
  public final ImageButton imgFantasyLeague;

  @NonNull
  public final ImageButton imgWallet;

  @NonNull
  public final TextView tvCallUs;

  @NonNull
  public final TextView tvDeals;

  @NonNull
  public final TextView tvFantasyLeague;

  @NonNull
  public final TextView tvWallet;

  @NonNull
  public final ImageButton voucherImg;

  @NonNull
  public final LinearLayout voucherTab;

  @NonNull
  public final TextView voucherText;

  @NonNull
  public final LinearLayout walletTab;

  private BottomTabHomeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout accountTab,
      @NonNull LinearLayout bottomTabs, @NonNull LinearLayout dealsTab,
      @NonNull LinearLayout fantasyLeagueTab, @NonNull CircularImageView filter,
      @NonNull ImageButton imgCallUs, @NonNull ImageButton imgDeals,
      @NonNull ImageButton imgFantasyLeague, @NonNull ImageButton imgWallet,
      @NonNull TextView tvCallUs, @NonNull TextView tvDeals, @NonNull TextView tvFantasyLeague,
      @NonNull TextView tvWallet, @NonNull ImageButton voucherImg,
      @NonNull LinearLayout voucherTab, @NonNull TextView voucherText,
      @NonNull LinearLayout walletTab) {
    this.rootView = rootView;
    this.accountTab = accountTab;
    this.bottomTabs = bottomTabs;
    this.dealsTab = dealsTab;
    this.fantasyLeagueTab = fantasyLeagueTab;
    this.filter = filter;
    this.imgCallUs = imgCallUs;
    this.imgDeals = imgDeals;
    this.imgFantasyLeague = imgFantasyLeague;
    this.imgWallet = imgWallet;
    this.tvCallUs = tvCallUs;
    this.tvDeals = tvDeals;
    this.tvFantasyLeague = tvFantasyLeague;
    this.tvWallet = tvWallet;
    this.voucherImg = voucherImg;
    this.voucherTab = voucherTab;
    this.voucherText = voucherText;
    this.walletTab = walletTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomTabHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout root; parent is
    // passed only to compute layout params.
    View root = inflater.inflate(R.layout.bottom_tab_home, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree; rootView must be the bottom_tab_home root, since the
   * constructor call casts it to RelativeLayout.
   */
  @NonNull
  public static BottomTabHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view breaks out of this block to the throw; the return inside it is reached only
    // if no lookup fails.
    missingId: {
      // Setting id before each lookup leaves the failing id in place after a break, which is what
      // the error message reports.
      id = R.id.account_tab;
      LinearLayout accountTab = ViewBindings.findChildViewById(rootView, id);
      if (accountTab == null) {
        break missingId;
      }

      id = R.id.bottom_tabs;
      LinearLayout bottomTabs = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabs == null) {
        break missingId;
      }

      id = R.id.deals_tab;
      LinearLayout dealsTab = ViewBindings.findChildViewById(rootView, id);
      if (dealsTab == null) {
        break missingId;
      }

      id = R.id.fantasy_league_tab;
      LinearLayout fantasyLeagueTab = ViewBindings.findChildViewById(rootView, id);
      if (fantasyLeagueTab == null) {
        break missingId;
      }

      id = R.id.filter;
      // CircularImageView is a third-party view type; if the view under this id is of another
      // type, this assignment throws a ClassCastException rather than returning null.
      CircularImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.img_call_us;
      ImageButton imgCallUs = ViewBindings.findChildViewById(rootView, id);
      if (imgCallUs == null) {
        break missingId;
      }

      id = R.id.img_deals;
      ImageButton imgDeals = ViewBindings.findChildViewById(rootView, id);
      if (imgDeals == null) {
        break missingId;
      }

      id = R.id.img_fantasy_league;
      ImageButton imgFantasyLeague = ViewBindings.findChildViewById(rootView, id);
      if (imgFantasyLeague == null) {
        break missingId;
      }

      id = R.id.img_wallet;
      ImageButton imgWallet = ViewBindings.findChildViewById(rootView, id);
      if (imgWallet == null) {
        break missingId;
      }

      id = R.id.tv_call_us;
      TextView tvCallUs = ViewBindings.findChildViewById(rootView, id);
      if (tvCallUs == null) {
        break missingId;
      }

      id = R.id.tv_deals;
      TextView tvDeals = ViewBindings.findChildViewById(rootView, id);
      if (tvDeals == null) {
        break missingId;
      }

      id = R.id.tv_fantasy_league;
      TextView tvFantasyLeague = ViewBindings.findChildViewById(rootView, id);
      if (tvFantasyLeague == null) {
        break missingId;
      }

      id = R.id.tv_wallet;
      TextView tvWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvWallet == null) {
        break missingId;
      }

      id = R.id.voucher_img;
      ImageButton voucherImg = ViewBindings.findChildViewById(rootView, id);
      if (voucherImg == null) {
        break missingId;
      }

      id = R.id.voucher_tab;
      LinearLayout voucherTab = ViewBindings.findChildViewById(rootView, id);
      if (voucherTab == null) {
        break missingId;
      }

      id = R.id.voucher_text;
      TextView voucherText = ViewBindings.findChildViewById(rootView, id);
      if (voucherText == null) {
        break missingId;
      }

      id = R.id.wallet_tab;
      LinearLayout walletTab = ViewBindings.findChildViewById(rootView, id);
      if (walletTab == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a RelativeLayout, even
      // though all child lookups succeeded.
      return new BottomTabHomeBinding((RelativeLayout) rootView, accountTab, bottomTabs, dealsTab,
          fantasyLeagueTab, filter, imgCallUs, imgDeals, imgFantasyLeague, imgWallet, tvCallUs,
          tvDeals, tvFantasyLeague, tvWallet, voucherImg, voucherTab, voucherText, walletTab);
    }
    // Example: if R.id.voucher_text is absent, id still holds that value and getResourceName
    // yields a name in the form package:id/voucher_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because later lookups never run once one fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
