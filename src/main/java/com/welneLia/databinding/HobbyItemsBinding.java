/*
 * Binds the hobby_items layout, a CardView with six required children showing a hobby's name,
 * description, logo and host details. inflate builds the view tree and calls bind. bind looks up
 * each child by ID in order and returns a new instance only when all six are present. Otherwise it
 * throws an exception naming the first missing ID.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pkmmte.view.CircularImageView;
import com.welneLia.R;

public final class HobbyItemsBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a CardView; bind casts to that type only after every child has been
   * found.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView hobbyDesc;

  @NonNull
  public final ImageView hobbyLogo;

  @NonNull
  public final TextView hobbyName;

  @NonNull
  public final CircularImageView imgHobbyLeader;

  @NonNull
  public final TextView tvHostedBy;

  @NonNull
  public final TextView tvHostedByHeader;

  private HobbyItemsBinding(@NonNull CardView rootView, @NonNull TextView hobbyDesc,
      @NonNull ImageView hobbyLogo, @NonNull TextView hobbyName,
      @NonNull CircularImageView imgHobbyLeader, @NonNull TextView tvHostedBy,
      @NonNull TextView tvHostedByHeader) {
    this.rootView = rootView;
    this.hobbyDesc = hobbyDesc;
    this.hobbyLogo = hobbyLogo;
    this.hobbyName = hobbyName;
    this.imgHobbyLeader = imgHobbyLeader;
    this.tvHostedBy = tvHostedBy;
    this.tvHostedByHeader = tvHostedByHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HobbyItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HobbyItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false so that root is the card itself, then adds it to the parent by
    // hand if requested. Passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.hobby_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HobbyItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of the six lookups decides which ID is reported: if hobby_logo and tv_hosted_by
    // are both absent, the message names hobby_logo, because id still holds that value at the
    // break.
    missingId: {
      id = R.id.hobby_desc;
      TextView hobbyDesc = ViewBindings.findChildViewById(rootView, id);
      if (hobbyDesc == null) {
        break missingId;
      }

      id = R.id.hobby_logo;
      ImageView hobbyLogo = ViewBindings.findChildViewById(rootView, id);
      if (hobbyLogo == null) {
        break missingId;
      }

      id = R.id.hobby_name;
      TextView hobbyName = ViewBindings.findChildViewById(rootView, id);
      if (hobbyName == null) {
        break missingId;
      }

      id = R.id.img_hobby_leader;
      // The found view must be a CircularImageView or a subclass. Any other class throws
      // ClassCastException at this assignment rather than taking the null branch.
      CircularImageView imgHobbyLeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHobbyLeader == null) {
        break missingId;
      }

      id = R.id.tv_hosted_by;
      TextView tvHostedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvHostedBy == null) {
        break missingId;
      }

      id = R.id.tv_hosted_by_header;
      TextView tvHostedByHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHostedByHeader == null) {
        break missingId;
      }

      return new HobbyItemsBinding((CardView) rootView, hobbyDesc, hobbyLogo, hobbyName,
          imgHobbyLeader, tvHostedBy, tvHostedByHeader);
    }
    // Reached only through a break; the stored ID is turned into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
