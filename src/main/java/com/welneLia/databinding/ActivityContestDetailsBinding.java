/*
 * Declares the data-binding holder for activity_contest_details: typed fields for its views,
 * several of them nested bindings for included layouts, plus one bound ContestsData variable. The
 * class is abstract; its setter for the variable is left to a concrete subclass, while the getter
 * reads the shared protected field. Every inflate overload resolves to
 * ViewDataBinding.inflateInternal with this layout id, and both bind overloads go through
 * ViewDataBinding.bind. Overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welneLia.R;
import com.welneLia.kotlin.advantageCoins.contests.data.ContestsData;

public abstract class ActivityContestDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ContestQuantityItemBinding contestQuantityLayout;

  @NonNull
  public final TextView contestType;

  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final TextView currentPurchasePrice;

  @NonNull
  public final LinearLayout dataContainer;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final LinearLayout llBuyTicket;

  @NonNull
  public final ContestDetailWebItemBinding llFaqs;

  @NonNull
  public final ContestDetailWebItemBinding llHowToPurchase;

  @NonNull
  public final ContestDetailWebItemBinding llTermsAndConditions;

  @NonNull
  public final LinearLayout purchaseView;

  @NonNull
  public final RecyclerView rvPurchasedTickets;

  @NonNull
  public final LinearLayout shimmerContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView subDescContest;

  @NonNull
  public final TextView ticketPrice;

  @NonNull
  public final ToolbarMainBinding toolbar;

  @NonNull
  public final TextView totalTicketsGrabbed;

  /**
   * Backing field for the bound ContestsData. It is read by getContestDataVar and written only by
   * a subclass through setContestDataVar, and it stays null until that setter runs.
   */
  protected ContestsData mContestDataVar;

  /**
   * Unlike the view-binding classes, this constructor performs no null checks; it trusts the
   * caller to pass resolved views and forwards the binding component, root and local field count
   * to ViewDataBinding.
   */
  protected ActivityContestDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout contentContainer,
      ContestQuantityItemBinding contestQuantityLayout, TextView contestType,
      ConstraintLayout coordinator, TextView currentPurchasePrice, LinearLayout dataContainer,
      ImageView iv1, LinearLayout llBuyTicket, ContestDetailWebItemBinding llFaqs,
      ContestDetailWebItemBinding llHowToPurchase,
      ContestDetailWebItemBinding llTermsAndConditions, LinearLayout purchaseView,
      RecyclerView rvPurchasedTickets, LinearLayout shimmerContainer,
      ShimmerFrameLayout shimmerViewContainer, TextView subDescContest, TextView ticketPrice,
      ToolbarMainBinding toolbar, TextView totalTicketsGrabbed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.contestQuantityLayout = contestQuantityLayout;
    this.contestType = contestType;
    this.coordinator = coordinator;
    this.currentPurchasePrice = currentPurchasePrice;
    this.dataContainer = dataContainer;
    this.iv1 = iv1;
    this.llBuyTicket = llBuyTicket;
    this.llFaqs = llFaqs;
    this.llHowToPurchase = llHowToPurchase;
    this.llTermsAndConditions = llTermsAndConditions;
    this.purchaseView = purchaseView;
    this.rvPurchasedTickets = rvPurchasedTickets;
    this.shimmerContainer = shimmerContainer;
    this.shimmerViewContainer = shimmerViewContainer;
    this.subDescContest = subDescContest;
    this.ticketPrice = ticketPrice;
    this.toolbar = toolbar;
    this.totalTicketsGrabbed = totalTicketsGrabbed;
  }

  /**
   * Concrete subclasses implement this to store the value in mContestDataVar; null is accepted as
   * the absence of contest data.
   */
  public abstract void setContestDataVar(@Nullable ContestsData contestDataVar);

  @Nullable
  public ContestsData getContestDataVar() {
    return mContestDataVar;
  }

  @NonNull
  public static ActivityContestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_contest_details into root and builds the matching binding
    // instance. attachToRoot decides whether the new view is attached, with no manual addView step
    // as in the view-binding classes.
    return ViewDataBinding.<ActivityContestDetailsBinding>inflateInternal(inflater,
        R.layout.activity_contest_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No-container variant; it ends in the inflate below with root null and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContestDetailsBinding>inflateInternal(inflater,
        R.layout.activity_contest_details, null, false, component);
  }

  public static ActivityContestDetailsBinding bind(@NonNull View view) {
    // Binds an already-inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContestDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding.bind with this layout id and casts the result; the view must come from
    // activity_contest_details for the returned instance to be of this type.
    return (ActivityContestDetailsBinding)bind(component, view, R.layout.activity_contest_details);
  }
}
