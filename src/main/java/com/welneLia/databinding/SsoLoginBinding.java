/*
 * Binds the sso_login layout to typed fields: a RelativeLayout root holding a page indicator, two
 * text views, a nested toolbar and a pager. inflate builds the view tree and passes its root to
 * bind. bind looks up each child by id in a fixed order and either returns a fully filled binding
 * or throws, naming the first id it could not find. The toolbar child is bound again through
 * ToolbarBinding, so that layout's own required views must also be present.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;
import com.welneLia.utils.SwipeDisableViewPager;

import me.relex.circleindicator.CircleIndicator;

public final class SsoLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView skip;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final SwipeDisableViewPager viewpager;

  private SsoLoginBinding(@NonNull RelativeLayout rootView, @NonNull CircleIndicator indicator,
      @NonNull TextView privacy, @NonNull TextView skip, @NonNull ToolbarBinding toolbar,
      @NonNull SwipeDisableViewPager viewpager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.privacy = privacy;
    this.skip = skip;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SsoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SsoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params come from it; attaching is left to addView below,
    // so bind gets the inflated root and not the parent.
    View root = inflater.inflate(R.layout.sso_login, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SsoLoginBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // A failure inside ToolbarBinding.bind is not caught here, so it escapes with that binding's
      // own missing-id message rather than one built by this method.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.viewpager;
      SwipeDisableViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new SsoLoginBinding((RelativeLayout) rootView, indicator, privacy, skip,
          binding_toolbar, viewpager);
    }
    // Example: if indicator is found but privacy is not, id still holds R.id.privacy, so the
    // message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
