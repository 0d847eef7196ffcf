/*
 * Binds the webview layout to typed view references. inflate builds the tree from R.layout.webview
 * and passes it to bind. bind looks up eleven child views by id, plus the toolbar, whose subtree
 * it wraps in its own ToolbarMainBinding. The private constructor stores them all with the
 * RelativeLayout root in final fields that callers read. If the tree is missing any required id,
 * bind throws a NullPointerException naming it.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class WebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView couponCode;

  @NonNull
  public final Button couponCodeCopy;

  @NonNull
  public final TextView couponPin;

  @NonNull
  public final LinearLayout llPin;

  @NonNull
  public final LinearLayout llVoucher;

  @NonNull
  public final LinearLayout llWebVoucher;

  @NonNull
  public final Button pinCopy;

  /**
   * Holds a nested binding for the toolbar rather than the toolbar view itself; the toolbar's own
   * views are reached through this object.
   */
  @NonNull
  public final ToolbarMainBinding toolbar;

  @NonNull
  public final TextView voucherHta;

  @NonNull
  public final TextView voucherText;

  @NonNull
  public final ProgressBar webProgress;

  @NonNull
  public final WebView webUrl;

  private WebviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView couponCode,
      @NonNull Button couponCodeCopy, @NonNull TextView couponPin, @NonNull LinearLayout llPin,
      @NonNull LinearLayout llVoucher, @NonNull LinearLayout llWebVoucher, @NonNull Button pinCopy,
      @NonNull ToolbarMainBinding toolbar, @NonNull TextView voucherHta,
      @NonNull TextView voucherText, @NonNull ProgressBar webProgress, @NonNull WebView webUrl) {
    this.rootView = rootView;
    this.couponCode = couponCode;
    this.couponCodeCopy = couponCodeCopy;
    this.couponPin = couponPin;
    this.llPin = llPin;
    this.llVoucher = llVoucher;
    this.llWebVoucher = llWebVoucher;
    this.pinCopy = pinCopy;
    this.toolbar = toolbar;
    this.voucherHta = voucherHta;
    this.voucherText = voucherText;
    this.webProgress = webProgress;
    this.webUrl = webUrl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps inflate returning the layout root instead of parent. Any requested attachment is
    // done by addView, so bind always gets that root, and parent must then be non-null.
    View root = inflater.inflate(R.layout.webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // When any lookup returns null, control leaves this block with id set to the missing view's
    // id, skipping the return. The first missing view in lookup order is the one reported.
    missingId: {
      id = R.id.coupon_code;
      TextView couponCode = ViewBindings.findChildViewById(rootView, id);
      if (couponCode == null) {
        break missingId;
      }

      id = R.id.coupon_code_copy;
      Button couponCodeCopy = ViewBindings.findChildViewById(rootView, id);
      if (couponCodeCopy == null) {
        break missingId;
      }

      id = R.id.coupon_pin;
      TextView couponPin = ViewBindings.findChildViewById(rootView, id);
      if (couponPin == null) {
        break missingId;
      }

      id = R.id.ll_pin;
      LinearLayout llPin = ViewBindings.findChildViewById(rootView, id);
      if (llPin == null) {
        break missingId;
      }

      id = R.id.ll_voucher;
      LinearLayout llVoucher = ViewBindings.findChildViewById(rootView, id);
      if (llVoucher == null) {
        break missingId;
      }

      id = R.id.ll_web_voucher;
      LinearLayout llWebVoucher = ViewBindings.findChildViewById(rootView, id);
      if (llWebVoucher == null) {
        break missingId;
      }

      id = R.id.pin_copy;
      Button pinCopy = ViewBindings.findChildViewById(rootView, id);
      if (pinCopy == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because only its presence is tested here;
      // ToolbarMainBinding.bind then builds the typed wrapper.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before voucher_hta and the later ids are checked, so the toolbar subtree is bound
      // even if a later lookup then fails.
      ToolbarMainBinding binding_toolbar = ToolbarMainBinding.bind(toolbar);

      id = R.id.voucher_hta;
      TextView voucherHta = ViewBindings.findChildViewById(rootView, id);
      if (voucherHta == null) {
        break missingId;
      }

      id = R.id.voucher_text;
      TextView voucherText = ViewBindings.findChildViewById(rootView, id);
      if (voucherText == null) {
        break missingId;
      }

      id = R.id.web_progress;
      ProgressBar webProgress = ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      id = R.id.web_url;
      WebView webUrl = ViewBindings.findChildViewById(rootView, id);
      if (webUrl == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; otherwise the cast throws ClassCastException
      // even though every lookup passed.
      return new WebviewBinding((RelativeLayout) rootView, couponCode, couponCodeCopy, couponPin,
          llPin, llVoucher, llWebVoucher, pinCopy, binding_toolbar, voucherHta, voucherText,
          webProgress, webUrl);
    }
    // Converts the integer id to its package:id/entry name so the message identifies the view. For
    // example, the message ends in id/web_url when that WebView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
