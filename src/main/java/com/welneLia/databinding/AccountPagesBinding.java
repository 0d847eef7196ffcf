/*
 * Gives direct access to the account_pages layout: an empty-state message, the transaction list
 * and an included sort header. Both inflate overloads inflate the layout and route through bind.
 * bind looks up each child by id, wraps the header in its own binding, and throws naming the first
 * missing id.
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

import com.welneLia.R;

public final class AccountPagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noTransactionMsg;

  @NonNull
  public final RecyclerView recyclerTransactions;

  @NonNull
  public final FilterHeaderBinding sortLayout;

  private AccountPagesBinding(@NonNull LinearLayout rootView, @NonNull TextView noTransactionMsg,
      @NonNull RecyclerView recyclerTransactions, @NonNull FilterHeaderBinding sortLayout) {
    this.rootView = rootView;
    this.noTransactionMsg = noTransactionMsg;
    this.recyclerTransactions = recyclerTransactions;
    this.sortLayout = sortLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountPagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added manually when requested, so
    // attachToParent=true needs a non-null parent.
    View root = inflater.inflate(R.layout.account_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountPagesBinding bind(@NonNull View rootView) {
    int id;
    // The label lets every failed lookup jump to the shared error path below, with id still set to
    // the id that failed.
    missingId: {
      id = R.id.no_transaction_msg;
      TextView noTransactionMsg = ViewBindings.findChildViewById(rootView, id);
      if (noTransactionMsg == null) {
        break missingId;
      }

      id = R.id.recycler_transactions;
      RecyclerView recyclerTransactions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTransactions == null) {
        break missingId;
      }

      id = R.id.sort_layout;
      View sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }
      // sort_layout is the root of an included layout, so it is bound a second time, and
      // FilterHeaderBinding.bind may throw for its own children.
      FilterHeaderBinding binding_sortLayout = FilterHeaderBinding.bind(sortLayout);

      // Only reached when all three lookups succeed; the root must be a LinearLayout or the cast
      // fails.
      return new AccountPagesBinding((LinearLayout) rootView, noTransactionMsg,
          recyclerTransactions, binding_sortLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
