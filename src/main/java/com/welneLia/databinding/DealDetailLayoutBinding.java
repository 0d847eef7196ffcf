/*
 * Gives typed, non-null references to the views of the deal_detail_layout resource, whose root is
 * a CoordinatorLayout. Either inflate overload inflates the layout without attaching it, adds it
 * to a parent if asked, and then passes the root to bind. bind looks up each required child by id
 * in a fixed order and calls the private constructor only after all of them are found, so an
 * instance exists only when every referenced view was found. The toolbar child is wrapped in its
 * own ToolbarBinding, and mainContent is the root view itself rather than a child. All fields are
 * final and set once, so each reference stays tied to the one inflated tree it came from.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.ui.NetworkImageView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.welneLia.R;
import com.welneLia.utils.ZoomViewPager;

/**
 * bind throws rather than storing null, so once a caller holds an instance it can use any public
 * field without a null check.
 */
public final class DealDetailLayoutBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it with the CoordinatorLayout type
   * rather than as a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton acClose;

  @NonNull
  public final TextView acExpiryDate;

  @NonNull
  public final TextView acId;

  @NonNull
  public final NetworkImageView acLogo;

  @NonNull
  public final TextView acName;

  @NonNull
  public final TextView acValidthru;

  @NonNull
  public final LinearLayout adPayment;

  @NonNull
  public final Button askQuery;

  @NonNull
  public final Button btnEditAd;

  /**
   * Typed as RelativeLayout, not Button, so any click or state handling is set on a container
   * view.
   */
  @NonNull
  public final RelativeLayout btnGetCode;

  @NonNull
  public final Button btnHelp;

  @NonNull
  public final Button btnPayRequest;

  @NonNull
  public final Button btnPostAd;

  @NonNull
  public final Button btnReserveTable;

  @NonNull
  public final LinearLayout buyerOffer;

  @NonNull
  public final NetworkImageView cardBg;

  @NonNull
  public final Button counterOffer;

  @NonNull
  public final ImageView detailsWallet;

  @NonNull
  public final RecyclerView elvDealDetailContent;

  /**
   * Typed as the app's ZoomViewPager, so the view with id full_screeen_viewpager must be that
   * class or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final ZoomViewPager fullScreeenViewpager;

  @NonNull
  public final RelativeLayout fullScreenImageViewer;

  @NonNull
  public final Button imagePagerClose;

  @NonNull
  public final ImageButton imgLeft;

  @NonNull
  public final ImageButton imgRight;

  @NonNull
  public final FrameLayout inHeader;

  @NonNull
  public final NetworkImageView ivDealDetailImage;

  @NonNull
  public final ImageView ivDealDetailLogo;

  @NonNull
  public final LinearLayout llWallet;

  /**
   * The same object as rootView: bind casts the root instead of searching for a child, so
   * mainContent and getRoot() return one view.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final TextView myWalletBal;

  @NonNull
  public final ProgressBar pbGetcodeProgressbar;

  @NonNull
  public final RelativeLayout rlAdvantageCard;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final RelativeLayout rlCard;

  @NonNull
  public final RelativeLayout rlDealDetailsContent;

  @NonNull
  public final RelativeLayout rlImageHeader;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final LinearLayout stickyView;

  /**
   * A nested binding rather than a view; bind builds it from the child with id toolbar, and the
   * toolbar's own views are reached through this reference.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView toolbarTitlePager;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvGetcode;

  @NonNull
  public final TextView tvItemPosition;

  @NonNull
  public final TextView tvText;

  /**
   * Private so that instances come only from bind, which has already checked every argument. Many
   * parameters share a type (TextView, Button, RelativeLayout), so reordering them here without
   * changing the call in bind would still compile but would put views in the wrong fields.
   */
  private DealDetailLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton acClose, @NonNull TextView acExpiryDate, @NonNull TextView acId,
      @NonNull NetworkImageView acLogo, @NonNull TextView acName, @NonNull TextView acValidthru,
      @NonNull LinearLayout adPayment, @NonNull Button askQuery, @NonNull Button btnEditAd,
      @NonNull RelativeLayout btnGetCode, @NonNull Button btnHelp, @NonNull Button btnPayRequest,
      @NonNull Button btnPostAd, @NonNull Button btnReserveTable, @NonNull LinearLayout buyerOffer,
      @NonNull NetworkImageView cardBg, @NonNull Button counterOffer,
      @NonNull ImageView detailsWallet, @NonNull RecyclerView elvDealDetailContent,
      @NonNull ZoomViewPager fullScreeenViewpager, @NonNull RelativeLayout fullScreenImageViewer,
      @NonNull Button imagePagerClose, @NonNull ImageButton imgLeft, @NonNull ImageButton imgRight,
      @NonNull FrameLayout inHeader, @NonNull NetworkImageView ivDealDetailImage,
      @NonNull ImageView ivDealDetailLogo, @NonNull LinearLayout llWallet,
      @NonNull CoordinatorLayout mainContent, @NonNull TextView myWalletBal,
      @NonNull ProgressBar pbGetcodeProgressbar, @NonNull RelativeLayout rlAdvantageCard,
      @NonNull RelativeLayout rlBg, @NonNull RelativeLayout rlCard,
      @NonNull RelativeLayout rlDealDetailsContent, @NonNull RelativeLayout rlImageHeader,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull LinearLayout stickyView,
      @NonNull ToolbarBinding toolbar, @NonNull TextView toolbarTitlePager, @NonNull TextView tvCall,
      @NonNull TextView tvGetcode, @NonNull TextView tvItemPosition, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.acClose = acClose;
    this.acExpiryDate = acExpiryDate;
    this.acId = acId;
    this.acLogo = acLogo;
    this.acName = acName;
    this.acValidthru = acValidthru;
    this.adPayment = adPayment;
    this.askQuery = askQuery;
    this.btnEditAd = btnEditAd;
    this.btnGetCode = btnGetCode;
    this.btnHelp = btnHelp;
    this.btnPayRequest = btnPayRequest;
    this.btnPostAd = btnPostAd;
    this.btnReserveTable = btnReserveTable;
    this.buyerOffer = buyerOffer;
    this.cardBg = cardBg;
    this.counterOffer = counterOffer;
    this.detailsWallet = detailsWallet;
    this.elvDealDetailContent = elvDealDetailContent;
    this.fullScreeenViewpager = fullScreeenViewpager;
    this.fullScreenImageViewer = fullScreenImageViewer;
    this.imagePagerClose = imagePagerClose;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.inHeader = inHeader;
    this.ivDealDetailImage = ivDealDetailImage;
    this.ivDealDetailLogo = ivDealDetailLogo;
    this.llWallet = llWallet;
    this.mainContent = mainContent;
    this.myWalletBal = myWalletBal;
    this.pbGetcodeProgressbar = pbGetcodeProgressbar;
    this.rlAdvantageCard = rlAdvantageCard;
    this.rlBg = rlBg;
    this.rlCard = rlCard;
    this.rlDealDetailsContent = rlDealDetailsContent;
    this.rlImageHeader = rlImageHeader;
    this.shimmerViewContainer = shimmerViewContainer;
    this.stickyView = stickyView;
    this.toolbar = toolbar;
    this.toolbarTitlePager = toolbarTitlePager;
    this.tvCall = tvCall;
    this.tvGetcode = tvGetcode;
    this.tvItemPosition = tvItemPosition;
    this.tvText = tvText;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower CoordinatorLayout return type, so callers get
   * the concrete root without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout params written on the root in XML are not resolved
   * against any container; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static DealDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for that container, but attaching
    // is left false so this method decides whether to add the root.
    View root = inflater.inflate(R.layout.deal_detail_layout, parent, false);
    // When attachToParent is true, parent must be non-null; addView then appends the root as the
    // parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Stops at the first id that findChildViewById cannot find among rootView's descendants. For
   * example, if ac_close and ac_expiry_date are found but ac_id is not, the exception message
   * names ac_id and no later id is checked.
   */
  @NonNull
  public static DealDetailLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.ac_close;
      // findChildViewById is generic, so the assignment casts the result to ImageButton. A view
      // with this id but another class throws ClassCastException instead of leaving through the
      // missing-id path; the same holds for every lookup below.
      ImageButton acClose = ViewBindings.findChildViewById(rootView, id);
      if (acClose == null) {
        break missingId;
      }

      id = R.id.ac_expiry_date;
      TextView acExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (acExpiryDate == null) {
        break missingId;
      }

      id = R.id.ac_id;
      TextView acId = ViewBindings.findChildViewById(rootView, id);
      if (acId == null) {
        break missingId;
      }

      id = R.id.ac_logo;
      NetworkImageView acLogo = ViewBindings.findChildViewById(rootView, id);
      if (acLogo == null) {
        break missingId;
      }

      id = R.id.ac_name;
      TextView acName = ViewBindings.findChildViewById(rootView, id);
      if (acName == null) {
        break missingId;
      }

      id = R.id.ac_validthru;
      TextView acValidthru = ViewBindings.findChildViewById(rootView, id);
      if (acValidthru == null) {
        break missingId;
      }

      id = R.id.ad_payment;
      LinearLayout adPayment = ViewBindings.findChildViewById(rootView, id);
      if (adPayment == null) {
        break missingId;
      }

      id = R.id.ask_query;
      Button askQuery = ViewBindings.findChildViewById(rootView, id);
      if (askQuery == null) {
        break missingId;
      }

      id = R.id.btn_edit_ad;
      Button btnEditAd = ViewBindings.findChildViewById(rootView, id);
      if (btnEditAd == null) {
        break missingId;
      }

      id = R.id.btn_get_code;
      RelativeLayout btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_help;
      Button btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_pay_request;
      Button btnPayRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnPayRequest == null) {
        break missingId;
      }

      id = R.id.btn_post_ad;
      Button btnPostAd = ViewBindings.findChildViewById(rootView, id);
      if (btnPostAd == null) {
        break missingId;
      }

      id = R.id.btn_reserve_table;
      Button btnReserveTable = ViewBindings.findChildViewById(rootView, id);
      if (btnReserveTable == null) {
        break missingId;
      }

      id = R.id.buyer_offer;
      LinearLayout buyerOffer = ViewBindings.findChildViewById(rootView, id);
      if (buyerOffer == null) {
        break missingId;
      }

      id = R.id.card_bg;
      NetworkImageView cardBg = ViewBindings.findChildViewById(rootView, id);
      if (cardBg == null) {
        break missingId;
      }

      id = R.id.counter_offer;
      Button counterOffer = ViewBindings.findChildViewById(rootView, id);
      if (counterOffer == null) {
        break missingId;
      }

      id = R.id.details_wallet;
      ImageView detailsWallet = ViewBindings.findChildViewById(rootView, id);
      if (detailsWallet == null) {
        break missingId;
      }

      id = R.id.elv_deal_detail_content;
      RecyclerView elvDealDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (elvDealDetailContent == null) {
        break missingId;
      }

      id = R.id.full_screeen_viewpager;
      ZoomViewPager fullScreeenViewpager = ViewBindings.findChildViewById(rootView, id);
      if (fullScreeenViewpager == null) {
        break missingId;
      }

      id = R.id.full_screen_image_viewer;
      RelativeLayout fullScreenImageViewer = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenImageViewer == null) {
        break missingId;
      }

      id = R.id.image_pager_close;
      Button imagePagerClose = ViewBindings.findChildViewById(rootView, id);
      if (imagePagerClose == null) {
        break missingId;
      }

      id = R.id.img_left;
      ImageButton imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageButton imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.in_header;
      FrameLayout inHeader = ViewBindings.findChildViewById(rootView, id);
      if (inHeader == null) {
        break missingId;
      }

      id = R.id.iv_deal_detail_image;
      NetworkImageView ivDealDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDealDetailImage == null) {
        break missingId;
      }

      id = R.id.iv_deal_detail_logo;
      ImageView ivDealDetailLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDealDetailLogo == null) {
        break missingId;
      }

      id = R.id.ll_wallet;
      LinearLayout llWallet = ViewBindings.findChildViewById(rootView, id);
      if (llWallet == null) {
        break missingId;
      }

      // The root itself serves as mainContent. The cast happens after the ll_wallet lookup, so a
      // root of another type causes a ClassCastException only once every earlier id has been
      // found.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.my_wallet_bal;
      TextView myWalletBal = ViewBindings.findChildViewById(rootView, id);
      if (myWalletBal == null) {
        break missingId;
      }

      id = R.id.pb_getcode_progressbar;
      ProgressBar pbGetcodeProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (pbGetcodeProgressbar == null) {
        break missingId;
      }

      id = R.id.rl_advantage_card;
      RelativeLayout rlAdvantageCard = ViewBindings.findChildViewById(rootView, id);
      if (rlAdvantageCard == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.rl_card;
      RelativeLayout rlCard = ViewBindings.findChildViewById(rootView, id);
      if (rlCard == null) {
        break missingId;
      }

      id = R.id.rl_deal_details_content;
      RelativeLayout rlDealDetailsContent = ViewBindings.findChildViewById(rootView, id);
      if (rlDealDetailsContent == null) {
        break missingId;
      }

      id = R.id.rl_image_header;
      RelativeLayout rlImageHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlImageHeader == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.stickyView;
      LinearLayout stickyView = ViewBindings.findChildViewById(rootView, id);
      if (stickyView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because it is not stored directly; it is wrapped in a
      // ToolbarBinding just below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from ToolbarBinding.bind is raised
      // before ids such as tv_call or tv_text are checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.toolbar_title_pager;
      TextView toolbarTitlePager = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitlePager == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_getcode;
      TextView tvGetcode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetcode == null) {
        break missingId;
      }

      id = R.id.tv_item_position;
      TextView tvItemPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPosition == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again here and also passed as
      // mainContent, so both fields hold the same view.
      return new DealDetailLayoutBinding((CoordinatorLayout) rootView, acClose, acExpiryDate, acId,
          acLogo, acName, acValidthru, adPayment, askQuery, btnEditAd, btnGetCode, btnHelp,
          btnPayRequest, btnPostAd, btnReserveTable, buyerOffer, cardBg, counterOffer, detailsWallet,
          elvDealDetailContent, fullScreeenViewpager, fullScreenImageViewer, imagePagerClose, imgLeft,
          imgRight, inHeader, ivDealDetailImage, ivDealDetailLogo, llWallet, mainContent,
          myWalletBal, pbGetcodeProgressbar, rlAdvantageCard, rlBg, rlCard, rlDealDetailsContent,
          rlImageHeader, shimmerViewContainer, stickyView, binding_toolbar, toolbarTitlePager,
          tvCall, tvGetcode, tvItemPosition, tvText);
    }
    // Turns the numeric id left by the break into its full resource name, so the message shows a
    // readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing children surface as NullPointerException, so callers that catch this case must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
