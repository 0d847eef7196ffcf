/*
 * Wraps the contest_detail_web_item layout, a LinearLayout root holding a collapsible section, and
 * exposes six of its child views as typed final fields. Callers get an instance in one of two
 * ways. They can call inflate, which builds the layout and then calls bind. Or they can call bind
 * on a view they already inflated. bind resolves each child by id in a fixed order and fails on
 * the first one absent, so a returned instance never holds a null view.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class ContestDetailWebItemBinding implements ViewBinding {
  /**
   * This is the top of the inflated tree; getRoot returns it so the caller can place it in a
   * parent or set it as content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentContainerExpandableItem;

  @NonNull
  public final LinearLayout dropdownClickListener;

  @NonNull
  public final ImageView dropdownIndicator;

  @NonNull
  public final TextView titleHeaderView;

  @NonNull
  public final TextView tvOfferDetailHtml;

  @NonNull
  public final WebView webViewDeals;

  private ContestDetailWebItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentContainerExpandableItem,
      @NonNull LinearLayout dropdownClickListener, @NonNull ImageView dropdownIndicator,
      @NonNull TextView titleHeaderView, @NonNull TextView tvOfferDetailHtml,
      @NonNull WebView webViewDeals) {
    this.rootView = rootView;
    this.contentContainerExpandableItem = contentContainerExpandableItem;
    this.dropdownClickListener = dropdownClickListener;
    this.dropdownIndicator = dropdownIndicator;
    this.titleHeaderView = titleHeaderView;
    this.tvOfferDetailHtml = tvOfferDetailHtml;
    this.webViewDeals = webViewDeals;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Used when there is no parent yet. With a null parent the inflater has no container from which
   * to build layout params for the root.
   */
  @NonNull
  public static ContestDetailWebItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContestDetailWebItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only supplies layout params. Passing true would
    // make inflate return parent instead of the new layout, so the manual addView below does the
    // attaching. If attachToParent is true while parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.contest_detail_web_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestDetailWebItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so when a lookup returns null and breaks out of this block,
    // id still names that view. For example, if dropdown_indicator is absent, the two
    // LinearLayouts already found are dropped and the exception names dropdown_indicator.
    missingId: {
      id = R.id.content_container_expandable_item;
      LinearLayout contentContainerExpandableItem = ViewBindings.findChildViewById(rootView, id);
      if (contentContainerExpandableItem == null) {
        break missingId;
      }

      id = R.id.dropdown_click_listener;
      LinearLayout dropdownClickListener = ViewBindings.findChildViewById(rootView, id);
      if (dropdownClickListener == null) {
        break missingId;
      }

      id = R.id.dropdown_indicator;
      ImageView dropdownIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dropdownIndicator == null) {
        break missingId;
      }

      id = R.id.title_header_view;
      TextView titleHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (titleHeaderView == null) {
        break missingId;
      }

      id = R.id.tv_offer_detail_html;
      TextView tvOfferDetailHtml = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferDetailHtml == null) {
        break missingId;
      }

      id = R.id.web_view_deals;
      WebView webViewDeals = ViewBindings.findChildViewById(rootView, id);
      if (webViewDeals == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout, even when every child
      // was found.
      return new ContestDetailWebItemBinding((LinearLayout) rootView,
          contentContainerExpandableItem, dropdownClickListener, dropdownIndicator, titleHeaderView,
          tvOfferDetailHtml, webViewDeals);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
