/*
 * Binds the invite_emails layout, a RelativeLayout holding share buttons, an email field with add
 * and invite buttons, a ListView, a progress bar, several text views and an included toolbar.
 * inflate creates the layout and passes it to bind. bind looks up each child by id in a fixed
 * order and either returns a binding holding all of them or throws naming the first id it did not
 * find. The included toolbar is wrapped in a ToolbarBinding, so its inner views are reached
 * through the toolbar field.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;
import com.welneLia.utils.CannonballTwitterLoginButton;

public final class InviteEmailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnShareFacebook;

  /**
   * Typed as the app's CannonballTwitterLoginButton, so the layout must declare that class for
   * btn_share_twitter, or the assignment after the lookup throws ClassCastException.
   */
  @NonNull
  public final CannonballTwitterLoginButton btnShareTwitter;

  @NonNull
  public final TextView infoInvite;

  @NonNull
  public final ProgressBar inviteProgress;

  @NonNull
  public final Button lbBtnAdd;

  @NonNull
  public final Button lbBtnInvite;

  @NonNull
  public final EditText lbEtEmail;

  @NonNull
  public final ListView lbLvInvite;

  @NonNull
  public final TextView lbTvGetPasscode;

  @NonNull
  public final TextView pascode;

  /**
   * Holds a nested binding for the included toolbar rather than a raw View; use its own fields to
   * reach the toolbar's children.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private InviteEmailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnShareFacebook,
      @NonNull CannonballTwitterLoginButton btnShareTwitter, @NonNull TextView infoInvite,
      @NonNull ProgressBar inviteProgress, @NonNull Button lbBtnAdd, @NonNull Button lbBtnInvite,
      @NonNull EditText lbEtEmail, @NonNull ListView lbLvInvite, @NonNull TextView lbTvGetPasscode,
      @NonNull TextView pascode, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnShareFacebook = btnShareFacebook;
    this.btnShareTwitter = btnShareTwitter;
    this.infoInvite = infoInvite;
    this.inviteProgress = inviteProgress;
    this.lbBtnAdd = lbBtnAdd;
    this.lbBtnInvite = lbBtnInvite;
    this.lbEtEmail = lbEtEmail;
    this.lbLvInvite = lbLvInvite;
    this.lbTvGetPasscode = lbTvGetPasscode;
    this.pascode = pascode;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteEmailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteEmailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invite_emails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteEmailsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    // Lookups run in field order and stop at the first absent view. For example, if lb_btn_add is
    // missing, the four views before it are found, id is left as R.id.lb_btn_add, and the later
    // views are never searched.
    missingId: {
      id = R.id.btn_share_facebook;
      Button btnShareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnShareFacebook == null) {
        break missingId;
      }

      id = R.id.btn_share_twitter;
      CannonballTwitterLoginButton btnShareTwitter = ViewBindings.findChildViewById(rootView, id);
      if (btnShareTwitter == null) {
        break missingId;
      }

      id = R.id.info_invite;
      TextView infoInvite = ViewBindings.findChildViewById(rootView, id);
      if (infoInvite == null) {
        break missingId;
      }

      id = R.id.invite_progress;
      ProgressBar inviteProgress = ViewBindings.findChildViewById(rootView, id);
      if (inviteProgress == null) {
        break missingId;
      }

      id = R.id.lb_btn_add;
      Button lbBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (lbBtnAdd == null) {
        break missingId;
      }

      id = R.id.lb_btn_invite;
      Button lbBtnInvite = ViewBindings.findChildViewById(rootView, id);
      if (lbBtnInvite == null) {
        break missingId;
      }

      id = R.id.lb_et_email;
      EditText lbEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (lbEtEmail == null) {
        break missingId;
      }

      id = R.id.lb_lv_invite;
      ListView lbLvInvite = ViewBindings.findChildViewById(rootView, id);
      if (lbLvInvite == null) {
        break missingId;
      }

      id = R.id.lb_tv_get_passcode;
      TextView lbTvGetPasscode = ViewBindings.findChildViewById(rootView, id);
      if (lbTvGetPasscode == null) {
        break missingId;
      }

      id = R.id.pascode;
      TextView pascode = ViewBindings.findChildViewById(rootView, id);
      if (pascode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because it is passed to ToolbarBinding.bind next instead of being
      // cast to a widget type.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root is cast only after every child lookup has succeeded, so a root that is not a
      // RelativeLayout throws ClassCastException rather than the missing-view message.
      return new InviteEmailsBinding((RelativeLayout) rootView, btnShareFacebook, btnShareTwitter,
          infoInvite, inviteProgress, lbBtnAdd, lbBtnInvite, lbEtEmail, lbLvInvite, lbTvGetPasscode,
          pascode, binding_toolbar);
    }
    // getResourceName turns the numeric id into its full resource name for the message; this runs
    // only when the block was left by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
