package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.ui.NetworkImageView;
import com.welneLia.R;

/**
 * Binds the deal_detail_header layout, whose root must be a FrameLayout. bind finds four children
 * by id and passes them to the private constructor. The root itself is exposed twice, as getRoot
 * and as flDealDetailHeader, both holding the same view.
 */
public final class DealDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnPayRequest;

  @NonNull
  public final Button btnReserveTable;

  /**
   * Holds the same object as rootView; bind fills it by casting the root rather than by lookup.
   */
  @NonNull
  public final FrameLayout flDealDetailHeader;

  @NonNull
  public final NetworkImageView ivDealDetailImage;

  @NonNull
  public final ImageView ivDealDetailLogo;

  private DealDetailHeaderBinding(@NonNull FrameLayout rootView, @NonNull Button btnPayRequest,
      @NonNull Button btnReserveTable, @NonNull FrameLayout flDealDetailHeader,
      @NonNull NetworkImageView ivDealDetailImage, @NonNull ImageView ivDealDetailLogo) {
    this.rootView = rootView;
    this.btnPayRequest = btnPayRequest;
    this.btnReserveTable = btnReserveTable;
    this.flDealDetailHeader = flDealDetailHeader;
    this.ivDealDetailImage = ivDealDetailImage;
    this.ivDealDetailLogo = ivDealDetailLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout root for bind. When attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.deal_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealDetailHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Each failed lookup breaks here with id set to the id just searched, so the throw below names
    // it. Only when all four children are present does the return inside the block run.
    missingId: {
      id = R.id.btn_pay_request;
      Button btnPayRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnPayRequest == null) {
        break missingId;
      }

      id = R.id.btn_reserve_table;
      Button btnReserveTable = ViewBindings.findChildViewById(rootView, id);
      if (btnReserveTable == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because findChildViewById searches only beneath
      // rootView and so would not match the root itself. A non-FrameLayout root throws
      // ClassCastException here, before the remaining lookups.
      FrameLayout flDealDetailHeader = (FrameLayout) rootView;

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

      return new DealDetailHeaderBinding((FrameLayout) rootView, btnPayRequest, btnReserveTable,
          flDealDetailHeader, ivDealDetailImage, ivDealDetailLogo);
    }
    // For example, a tree lacking iv_deal_detail_logo produces a message ending in
    // ":id/iv_deal_detail_logo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
