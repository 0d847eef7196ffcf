/*
 * Binds a layout rooted in a RelativeLayout with eleven required parts. Eight of them are found
 * directly, and three are wrapped in NoInternetBinding, AdvantageCardLayoutBinding and
 * ToolbarBinding. inflate always ends in bind, which resolves the ids in a fixed order and either
 * returns all of them or throws naming the first absent one. The two ViewPagers, the
 * SmartTabLayout and the CircleIndicator are exposed as separate fields, and nothing in this class
 * connects a pager to its tab strip or indicator, so that wiring is the caller's job.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.welneLia.R;

import me.relex.circleindicator.CircleIndicator;

public final class VoucherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field shares the hta_text id with TransactionSuccessForPaidCouponBinding, where that id
   * is a WebView. Here it must be a TextView, so code shared between the two screens cannot assume
   * one type.
   */
  @NonNull
  public final TextView htaText;

  @NonNull
  public final ViewPager htaViewPager;

  @NonNull
  public final CircleIndicator imageIndicator;

  /**
   * This is a nested binding rather than a view. Its own views come from NoInternetBinding, bound
   * to the subtree under ll_placeholder_error.
   */
  @NonNull
  public final NoInternetBinding llPlaceholderError;

  @NonNull
  public final AdvantageCardLayoutBinding rlAdvantageCard;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final ProgressBar successProgressbar;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ViewPager viewpagerHistory;

  @NonNull
  public final SmartTabLayout viewpagertab;

  @NonNull
  public final WebView voucherHta;

  /**
   * The constructor is private, so instances exist only after bind has found every part. Three of
   * its parameters are bindings rather than views.
   */
  private VoucherBinding(@NonNull RelativeLayout rootView, @NonNull TextView htaText,
      @NonNull ViewPager htaViewPager, @NonNull CircleIndicator imageIndicator,
      @NonNull NoInternetBinding llPlaceholderError,
      @NonNull AdvantageCardLayoutBinding rlAdvantageCard,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull ProgressBar successProgressbar,
      @NonNull ToolbarBinding toolbar, @NonNull ViewPager viewpagerHistory,
      @NonNull SmartTabLayout viewpagertab, @NonNull WebView voucherHta) {
    this.rootView = rootView;
    this.htaText = htaText;
    this.htaViewPager = htaViewPager;
    this.imageIndicator = imageIndicator;
    this.llPlaceholderError = llPlaceholderError;
    this.rlAdvantageCard = rlAdvantageCard;
    this.shimmerViewContainer = shimmerViewContainer;
    this.successProgressbar = successProgressbar;
    this.toolbar = toolbar;
    this.viewpagerHistory = viewpagerHistory;
    this.viewpagertab = viewpagertab;
    this.voucherHta = voucherHta;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here, and the parent only supplies layout params.
    // Attaching happens through addView, which throws if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup so that the code after the block knows which view was missing.
    // For example, if ll_placeholder_error is absent, hta_text, hta_view_pager and image_indicator
    // pass, id is R.id.ll_placeholder_error at the break, and no nested binding is built.
    missingId: {
      id = R.id.hta_text;
      TextView htaText = ViewBindings.findChildViewById(rootView, id);
      if (htaText == null) {
        break missingId;
      }

      id = R.id.hta_view_pager;
      ViewPager htaViewPager = ViewBindings.findChildViewById(rootView, id);
      if (htaViewPager == null) {
        break missingId;
      }

      id = R.id.image_indicator;
      CircleIndicator imageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageIndicator == null) {
        break missingId;
      }

      id = R.id.ll_placeholder_error;
      View llPlaceholderError = ViewBindings.findChildViewById(rootView, id);
      if (llPlaceholderError == null) {
        break missingId;
      }
      // NoInternetBinding.bind runs its own lookups inside that subtree and throws its own
      // exception on a miss. A fault in the included layout therefore surfaces before the rest of
      // this list is checked.
      NoInternetBinding binding_llPlaceholderError = NoInternetBinding.bind(llPlaceholderError);

      id = R.id.rl_advantage_card;
      View rlAdvantageCard = ViewBindings.findChildViewById(rootView, id);
      if (rlAdvantageCard == null) {
        break missingId;
      }
      AdvantageCardLayoutBinding binding_rlAdvantageCard = AdvantageCardLayoutBinding.bind(rlAdvantageCard);

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.success_progressbar;
      ProgressBar successProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (successProgressbar == null) {
        break missingId;
      }

      // The order of lookups decides which name is reported. If success_progressbar and toolbar
      // are both absent, the message names success_progressbar because it is checked first.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.viewpager_history;
      ViewPager viewpagerHistory = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerHistory == null) {
        break missingId;
      }

      id = R.id.viewpagertab;
      SmartTabLayout viewpagertab = ViewBindings.findChildViewById(rootView, id);
      if (viewpagertab == null) {
        break missingId;
      }

      id = R.id.voucher_hta;
      WebView voucherHta = ViewBindings.findChildViewById(rootView, id);
      if (voucherHta == null) {
        break missingId;
      }

      // The root cast to RelativeLayout runs last, so a root of another class throws
      // ClassCastException only after all eleven lookups, including the nested binds, have passed.
      return new VoucherBinding((RelativeLayout) rootView, htaText, htaViewPager, imageIndicator,
          binding_llPlaceholderError, binding_rlAdvantageCard, shimmerViewContainer,
          successProgressbar, binding_toolbar, viewpagerHistory, viewpagertab, voucherHta);
    }
    // This line is reached only through a break, so id names the first missing view. An unchecked
    // exception carrying that name is thrown, for example "Missing required view with ID:
    // com.welneLia:id/voucher_hta".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
