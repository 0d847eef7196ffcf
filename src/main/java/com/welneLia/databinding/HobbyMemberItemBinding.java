/*
 * Binds the hobby_member_item layout, a LinearLayout row with five required children for a
 * member's image, name, email, designation and a delete button. The inflate overloads build the
 * row and pass its root to bind. bind finds each child by ID in declaration order, then creates
 * the object through the private constructor. A missing child ends the process with an exception
 * naming its ID.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pkmmte.view.CircularImageView;
import com.welneLia.R;

public final class HobbyMemberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button memberDelete;

  @NonNull
  public final TextView memberDesignation;

  @NonNull
  public final TextView memberEmail;

  @NonNull
  public final CircularImageView memberImage;

  @NonNull
  public final TextView memberName;

  /**
   * Private, so every instance comes from bind with all five views already confirmed non-null.
   */
  private HobbyMemberItemBinding(@NonNull LinearLayout rootView, @NonNull Button memberDelete,
      @NonNull TextView memberDesignation, @NonNull TextView memberEmail,
      @NonNull CircularImageView memberImage, @NonNull TextView memberName) {
    this.rootView = rootView;
    this.memberDelete = memberDelete;
    this.memberDesignation = memberDesignation;
    this.memberEmail = memberEmail;
    this.memberImage = memberImage;
    this.memberName = memberName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HobbyMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HobbyMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so root stays the row's LinearLayout, then attaches it only
    // when asked. Passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.hobby_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HobbyMemberItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is saved in id before its lookup, so a break carries the failing ID out. With
    // member_email and member_name both absent, member_email is reported because it is checked
    // first.
    missingId: {
      id = R.id.member_delete;
      Button memberDelete = ViewBindings.findChildViewById(rootView, id);
      if (memberDelete == null) {
        break missingId;
      }

      id = R.id.member_designation;
      TextView memberDesignation = ViewBindings.findChildViewById(rootView, id);
      if (memberDesignation == null) {
        break missingId;
      }

      id = R.id.member_email;
      TextView memberEmail = ViewBindings.findChildViewById(rootView, id);
      if (memberEmail == null) {
        break missingId;
      }

      id = R.id.member_image;
      CircularImageView memberImage = ViewBindings.findChildViewById(rootView, id);
      if (memberImage == null) {
        break missingId;
      }

      id = R.id.member_name;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all five lookups succeeded. A different
      // root class therefore surfaces as ClassCastException, not as a missing-view error.
      return new HobbyMemberItemBinding((LinearLayout) rootView, memberDelete, memberDesignation,
          memberEmail, memberImage, memberName);
    }
    // Converts the failing ID into a name such as package:id/member_email for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
