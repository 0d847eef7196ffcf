/*
 * Binds nav_header_view, a RelativeLayout containing a profile picture, a header text, a
 * view-profile text, a zone layout and a selected-zone text. inflate builds the layout and passes
 * it to bind. bind looks up the five children by id in order and returns a binding holding them,
 * or throws with the name of the first one not found. Each lookup starts from the root view, so
 * llZone and selectedZone are separate fields regardless of how they are nested.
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

import com.pkmmte.view.CircularImageView;
import com.welneLia.R;

public final class NavHeaderViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RelativeLayout, so the layout must declare a RelativeLayout for ll_zone, or the
   * assignment after the lookup throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llZone;

  @NonNull
  public final TextView navProfileHeaderText;

  @NonNull
  public final CircularImageView navProfilePic;

  @NonNull
  public final TextView selectedZone;

  @NonNull
  public final TextView tvNavHeaderViewProfile;

  private NavHeaderViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout llZone,
      @NonNull TextView navProfileHeaderText, @NonNull CircularImageView navProfilePic,
      @NonNull TextView selectedZone, @NonNull TextView tvNavHeaderViewProfile) {
    this.rootView = rootView;
    this.llZone = llZone;
    this.navProfileHeaderText = navProfileHeaderText;
    this.navProfilePic = navProfilePic;
    this.selectedZone = selectedZone;
    this.tvNavHeaderViewProfile = tvNavHeaderViewProfile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the RelativeLayout itself for bind to cast, while the parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.nav_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderViewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    // The lookup order is ll_zone, nav_profile_header_text, nav_profile_pic, selected_zone,
    // tv_nav_header_view_profile. If only the last is missing, the other four are found and the
    // message names tv_nav_header_view_profile.
    missingId: {
      id = R.id.ll_zone;
      RelativeLayout llZone = ViewBindings.findChildViewById(rootView, id);
      if (llZone == null) {
        break missingId;
      }

      id = R.id.nav_profile_header_text;
      TextView navProfileHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (navProfileHeaderText == null) {
        break missingId;
      }

      id = R.id.nav_profile_pic;
      CircularImageView navProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (navProfilePic == null) {
        break missingId;
      }

      id = R.id.selected_zone;
      TextView selectedZone = ViewBindings.findChildViewById(rootView, id);
      if (selectedZone == null) {
        break missingId;
      }

      id = R.id.tv_nav_header_view_profile;
      TextView tvNavHeaderViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvNavHeaderViewProfile == null) {
        break missingId;
      }

      // All five children are known non-null here; the root cast comes last, so a wrong root type
      // is detected only after every child was found.
      return new NavHeaderViewBinding((RelativeLayout) rootView, llZone, navProfileHeaderText,
          navProfilePic, selectedZone, tvNavHeaderViewProfile);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the readable name
    // used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
