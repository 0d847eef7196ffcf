/*
 * Gives typed access to the views of the profile_rnr layout. Either inflate overload builds the
 * tree from R.layout.profile_rnr and passes its root to bind. bind finds each required descendant
 * by id, casts the root to RelativeLayout, wraps the included toolbar in its own
 * ToolbarTransparentBinding and hands everything to the private constructor. If a lookup finds
 * nothing, binding ends with an exception naming that id, so a built instance never holds a null
 * view.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pkmmte.view.CircularImageView;
import com.welneLia.R;

public final class ProfileRnrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnProfileEdit;

  @NonNull
  public final TextView editProfile;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final CircularImageView navProfilePic;

  @NonNull
  public final LinearLayout profileHeaders;

  @NonNull
  public final ProgressBar profileProgressbar;

  @NonNull
  public final TextView profileUserName;

  @NonNull
  public final RelativeLayout rewardParent;

  @NonNull
  public final RecyclerView rewardRv;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both instead of
   * searching the children for this one.
   */
  @NonNull
  public final RelativeLayout rl;

  /**
   * This is a nested binding rather than a View, so views inside the included toolbar layout are
   * reached through its fields and not through fields here.
   */
  @NonNull
  public final ToolbarTransparentBinding toolbar;

  @NonNull
  public final LinearLayout userImage;

  /**
   * The constructor is private, so instances come only from bind, and bind passes only views it
   * has already null-checked.
   */
  private ProfileRnrBinding(@NonNull RelativeLayout rootView, @NonNull Button btnProfileEdit,
      @NonNull TextView editProfile, @NonNull LinearLayout llMain,
      @NonNull CircularImageView navProfilePic, @NonNull LinearLayout profileHeaders,
      @NonNull ProgressBar profileProgressbar, @NonNull TextView profileUserName,
      @NonNull RelativeLayout rewardParent, @NonNull RecyclerView rewardRv,
      @NonNull RelativeLayout rl, @NonNull ToolbarTransparentBinding toolbar,
      @NonNull LinearLayout userImage) {
    this.rootView = rootView;
    this.btnProfileEdit = btnProfileEdit;
    this.editProfile = editProfile;
    this.llMain = llMain;
    this.navProfilePic = navProfilePic;
    this.profileHeaders = profileHeaders;
    this.profileProgressbar = profileProgressbar;
    this.profileUserName = profileUserName;
    this.rewardParent = rewardParent;
    this.rewardRv = rewardRv;
    this.rl = rl;
    this.toolbar = toolbar;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileRnrBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a container to build its layout params from,
    // and it stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileRnrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true, because inflate would then
    // return the parent instead of the layout root that bind needs. The parent is still passed so
    // that the root's layout params are made for that container.
    View root = inflater.inflate(R.layout.profile_rnr, parent, false);
    // Attaching needs a non-null parent; passing true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileRnrBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that was missing. For
    // example, if btn_profile_edit and edit_profile are found but ll_main is not, the exception
    // reports ll_main and the later lookups never run.
    int id;
    missingId: {
      id = R.id.btn_profile_edit;
      Button btnProfileEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileEdit == null) {
        break missingId;
      }

      id = R.id.edit_profile;
      TextView editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.nav_profile_pic;
      CircularImageView navProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (navProfilePic == null) {
        break missingId;
      }

      id = R.id.profile_headers;
      LinearLayout profileHeaders = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaders == null) {
        break missingId;
      }

      id = R.id.profile_progressbar;
      ProgressBar profileProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (profileProgressbar == null) {
        break missingId;
      }

      id = R.id.profile_user_name;
      TextView profileUserName = ViewBindings.findChildViewById(rootView, id);
      if (profileUserName == null) {
        break missingId;
      }

      id = R.id.reward_parent;
      RelativeLayout rewardParent = ViewBindings.findChildViewById(rootView, id);
      if (rewardParent == null) {
        break missingId;
      }

      id = R.id.reward_rv;
      RecyclerView rewardRv = ViewBindings.findChildViewById(rootView, id);
      if (rewardRv == null) {
        break missingId;
      }

      // The root view is used as rl directly. A root that is not a RelativeLayout throws
      // ClassCastException here, but only after the nine lookups above have all succeeded.
      RelativeLayout rl = (RelativeLayout) rootView;

      id = R.id.toolbar;
      // The included toolbar is found as a plain View, and only its presence is checked here;
      // binding its own children is left to ToolbarTransparentBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTransparentBinding binding_toolbar = ToolbarTransparentBinding.bind(toolbar);

      id = R.id.user_image;
      LinearLayout userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      return new ProfileRnrBinding((RelativeLayout) rootView, btnProfileEdit, editProfile,
          llMain, navProfilePic, profileHeaders, profileProgressbar, profileUserName,
          rewardParent, rewardRv, rl, binding_toolbar, userImage);
    }
    // Reached only through a break; getResourceName turns the saved integer id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
