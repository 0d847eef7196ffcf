/*
 * Binds a web-page screen made of a toolbar, a ProgressBar and a WebView. inflate builds the tree
 * and calls bind, which resolves these three views by id under the root. The toolbar is wrapped in
 * ToolbarBinding, a different nested binding type from the ToolbarMainBinding used by the contest
 * screens. Callers drive the WebView and the progress bar through the public fields once bind has
 * returned.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class ActivityGzWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ProgressBar webProgress;

  @NonNull
  public final WebView webUrl;

  private ActivityGzWebBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar,
      @NonNull ProgressBar webProgress, @NonNull WebView webUrl) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webProgress = webProgress;
    this.webUrl = webUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGzWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGzWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gz_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGzWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's own binding is built before web_progress and web_url are looked up. If
      // ToolbarBinding.bind throws, that exception surfaces ahead of any missing progress bar or
      // WebView.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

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

      // The cast requires the layout root to be a LinearLayout. Any other root type ends in
      // ClassCastException, but only after all three lookups have succeeded.
      return new ActivityGzWebBinding((LinearLayout) rootView, binding_toolbar, webProgress,
          webUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
