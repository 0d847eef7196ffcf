/*
 * Wraps the contest_quantity_item layout: a LinearLayout with decrement and increment buttons and
 * a TextView for the quantity, each kept in a final field. inflate creates the layout and passes
 * it to bind. bind resolves the three children by id and throws a NullPointerException naming the
 * first one absent.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class ContestQuantityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button decQty;

  @NonNull
  public final Button incQty;

  @NonNull
  public final TextView qty;

  private ContestQuantityItemBinding(@NonNull LinearLayout rootView, @NonNull Button decQty,
      @NonNull Button incQty, @NonNull TextView qty) {
    this.rootView = rootView;
    this.decQty = decQty;
    this.incQty = incQty;
    this.qty = qty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestQuantityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestQuantityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root stays the layout itself; parent, when given, only
    // supplies layout params. A true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.contest_quantity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestQuantityItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run dec_qty, inc_qty, qty. The first one missing ends the block with id still
    // holding its value. So a layout lacking only qty reports qty, even though both buttons were
    // found and are then dropped.
    missingId: {
      id = R.id.dec_qty;
      Button decQty = ViewBindings.findChildViewById(rootView, id);
      if (decQty == null) {
        break missingId;
      }

      id = R.id.inc_qty;
      Button incQty = ViewBindings.findChildViewById(rootView, id);
      if (incQty == null) {
        break missingId;
      }

      id = R.id.qty;
      TextView qty = ViewBindings.findChildViewById(rootView, id);
      if (qty == null) {
        break missingId;
      }

      return new ContestQuantityItemBinding((LinearLayout) rootView, decQty, incQty, qty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
