/*
 * Binds the activity_backdoor_login layout, a RelativeLayout root holding a submit Button, a
 * password field of the EditTextWithDrawable type, a user-name EditText, a LinearLayout, a
 * ProgressBar and an included toolbar. inflate creates the view tree and hands it to bind. bind
 * finds every child by id and wraps the toolbar view in its own ToolbarBinding. It returns the
 * holder only when all six are present; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;
import com.welneLia.utils.editText.EditTextWithDrawable;

public final class ActivityBackdoorLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btLoginSubmit;

  @NonNull
  public final EditTextWithDrawable etLoginPassword;

  @NonNull
  public final EditText etLoginUserName;

  @NonNull
  public final LinearLayout linearLayoutLogin;

  @NonNull
  public final ProgressBar pbLoginProgressbar;

  /**
   * A nested binding for the included toolbar rather than a raw view, so its children are reached
   * through this object's own fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityBackdoorLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btLoginSubmit, @NonNull EditTextWithDrawable etLoginPassword,
      @NonNull EditText etLoginUserName, @NonNull LinearLayout linearLayoutLogin,
      @NonNull ProgressBar pbLoginProgressbar, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btLoginSubmit = btLoginSubmit;
    this.etLoginPassword = etLoginPassword;
    this.etLoginUserName = etLoginUserName;
    this.linearLayoutLogin = linearLayoutLogin;
    this.pbLoginProgressbar = pbLoginProgressbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackdoorLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackdoorLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view equal to the layout root; the parent
    // still provides layout params, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_backdoor_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackdoorLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.bt_login_submit;
      Button btLoginSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btLoginSubmit == null) {
        break missingId;
      }

      id = R.id.et_login_password;
      // The lookup is generic, so the declared type decides the cast; if the view at this id is
      // not an EditTextWithDrawable, the assignment throws ClassCastException.
      EditTextWithDrawable etLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPassword == null) {
        break missingId;
      }

      id = R.id.et_login_userName;
      EditText etLoginUserName = ViewBindings.findChildViewById(rootView, id);
      if (etLoginUserName == null) {
        break missingId;
      }

      id = R.id.linearLayout_login;
      LinearLayout linearLayoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLogin == null) {
        break missingId;
      }

      id = R.id.pb_login_progressbar;
      ProgressBar pbLoginProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (pbLoginProgressbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar id was found, so the nested bind is never handed null; the
      // holder exposes the include as a binding instead of a plain View.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityBackdoorLoginBinding((RelativeLayout) rootView, btLoginSubmit,
          etLoginPassword, etLoginUserName, linearLayoutLogin, pbLoginProgressbar,
          binding_toolbar);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
