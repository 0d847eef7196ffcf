/*
 * Binds the activity_advantagecoins layout: several LinearLayout sections, a shimmer placeholder,
 * an included toolbar, a transaction list and text views for the coin total, an error message and
 * info. Inflation always goes through bind, which resolves ten child ids in a fixed order and
 * wraps the toolbar in a nested binding. The first id that cannot be found is reported in a
 * NullPointerException, and nothing is returned for a partial tree.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import com.welneLia.R;

public final class ActivityAdvantagecoinsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAdvantageCoins;

  @NonNull
  public final LinearLayout layoutTransactionHistory;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Nested binding for the included toolbar; it gives access to the toolbar layout's own views
   * rather than to a single View.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RecyclerView transactionRecyclerView;

  @NonNull
  public final TextView tvAdvcoins;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvInfo;

  /**
   * Private, so instances are only built by bind after every reference is confirmed non-null;
   * arguments arrive in the same order as the fields.
   */
  private ActivityAdvantagecoinsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAdvantageCoins, @NonNull LinearLayout layoutTransactionHistory,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout mainLayout,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull ToolbarBinding toolbar,
      @NonNull RecyclerView transactionRecyclerView, @NonNull TextView tvAdvcoins,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.layoutAdvantageCoins = layoutAdvantageCoins;
    this.layoutTransactionHistory = layoutTransactionHistory;
    this.llInfo = llInfo;
    this.mainLayout = mainLayout;
    this.shimmerViewContainer = shimmerViewContainer;
    this.toolbar = toolbar;
    this.transactionRecyclerView = transactionRecyclerView;
    this.tvAdvcoins = tvAdvcoins;
    this.tvErrorMessage = tvErrorMessage;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvantagecoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvantagecoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so the parent only contributes layout params. When
    // attachToParent is true the root is added manually, which fails on a null parent.
    View root = inflater.inflate(R.layout.activity_advantagecoins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvantagecoinsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block with id still holding the id that was just
    // searched, so the error path below can name it.
    missingId: {
      id = R.id.layout_advantage_coins;
      LinearLayout layoutAdvantageCoins = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdvantageCoins == null) {
        break missingId;
      }

      id = R.id.layout_transaction_history;
      LinearLayout layoutTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransactionHistory == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      // toolbar is the top view of an included layout; it is found as a plain View and then bound
      // by ToolbarBinding.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // If the toolbar layout itself lacks a required child, this call throws first and names that
      // child, not an id from activity_advantagecoins.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.transaction_recycler_view;
      RecyclerView transactionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (transactionRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_advcoins;
      TextView tvAdvcoins = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvcoins == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Runs only when all ten lookups succeeded. The root cast requires a LinearLayout at the top
      // of the layout.
      return new ActivityAdvantagecoinsBinding((LinearLayout) rootView, layoutAdvantageCoins,
          layoutTransactionHistory, llInfo, mainLayout, shimmerViewContainer, binding_toolbar,
          transactionRecyclerView, tvAdvcoins, tvErrorMessage, tvInfo);
    }
    // Converts the stored numeric id into its resource name, for example of the form
    // package:id/tv_info when tv_info is the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
