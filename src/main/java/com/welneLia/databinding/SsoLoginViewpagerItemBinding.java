/*
 * Binds one pager page layout with a RelativeLayout root to seven typed children: text views, an
 * inner RelativeLayout, a WebView, an image and a progress bar. The inflate overloads inflate the
 * layout and hand its root to bind. bind checks each child id in turn and either returns a binding
 * with every field set or throws, naming the first missing id. So no field of a returned binding
 * is null.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class SsoLoginViewpagerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final WebView ssoUrl;

  @NonNull
  public final ImageView viewpagerImages;

  @NonNull
  public final TextView viewpagerInfo;

  @NonNull
  public final TextView viewpagerTitle;

  @NonNull
  public final ProgressBar webProgress;

  private SsoLoginViewpagerItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView privacy,
      @NonNull RelativeLayout rlInfo, @NonNull WebView ssoUrl, @NonNull ImageView viewpagerImages,
      @NonNull TextView viewpagerInfo, @NonNull TextView viewpagerTitle,
      @NonNull ProgressBar webProgress) {
    this.rootView = rootView;
    this.privacy = privacy;
    this.rlInfo = rlInfo;
    this.ssoUrl = ssoUrl;
    this.viewpagerImages = viewpagerImages;
    this.viewpagerInfo = viewpagerInfo;
    this.viewpagerTitle = viewpagerTitle;
    this.webProgress = webProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SsoLoginViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are generated for the root, and it is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SsoLoginViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the page root; attachment, when asked for,
    // is done by addView below.
    View root = inflater.inflate(R.layout.sso_login_viewpager_item, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SsoLoginViewpagerItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first in this list
      // is reported.
      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.rl_info;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.sso_url;
      WebView ssoUrl = ViewBindings.findChildViewById(rootView, id);
      if (ssoUrl == null) {
        break missingId;
      }

      id = R.id.viewpager_images;
      ImageView viewpagerImages = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerImages == null) {
        break missingId;
      }

      id = R.id.viewpager_info;
      TextView viewpagerInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerInfo == null) {
        break missingId;
      }

      id = R.id.viewpager_title;
      TextView viewpagerTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerTitle == null) {
        break missingId;
      }

      id = R.id.web_progress;
      ProgressBar webProgress = ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a RelativeLayout throws
      // ClassCastException, not the missing-id error.
      return new SsoLoginViewpagerItemBinding((RelativeLayout) rootView, privacy, rlInfo, ssoUrl,
          viewpagerImages, viewpagerInfo, viewpagerTitle, webProgress);
    }
    // getResourceName turns the numeric id left by the break into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
