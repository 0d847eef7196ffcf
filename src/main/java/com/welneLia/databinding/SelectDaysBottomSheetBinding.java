/*
 * Binds the select_days_bottom_sheet layout: a RelativeLayout root with an image, a RecyclerView,
 * a text view and a plain View. inflate builds the view and passes it to bind. bind requires all
 * four children by ID and builds the binding only when each is found; otherwise it throws a
 * NullPointerException naming the missing one.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class SelectDaysBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView textSelectDays;

  /**
   * Typed as a plain View, so the lookup accepts a view of any class with this ID.
   */
  @NonNull
  public final View viewLine;

  private SelectDaysBottomSheetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvList, @NonNull TextView textSelectDays, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvList = rvList;
    this.textSelectDays = textSelectDays;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDaysBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDaysBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root is returned. attachToParent is applied below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.select_days_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDaysBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out here with id still naming it, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.text_select_days;
      TextView textSelectDays = ViewBindings.findChildViewById(rootView, id);
      if (textSelectDays == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; any other root type throws a ClassCastException.
      return new SelectDaysBottomSheetBinding((RelativeLayout) rootView, ivClose, rvList,
          textSelectDays, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
