/*
 * Connects the profile_edit layout, a LinearLayout, to typed fields for six EditText inputs and an
 * update button. bind looks up the button and the six inputs in order and throws a
 * NullPointerException naming the first one that is absent. editFrame is not looked up: bind
 * assigns it the root itself, so editFrame and getRoot() refer to the same LinearLayout.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class ProfileEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEditUpdate;

  @NonNull
  public final LinearLayout editFrame;

  @NonNull
  public final EditText etDesignation;

  @NonNull
  public final EditText etEditBirthday;

  @NonNull
  public final EditText etEditPhone;

  @NonNull
  public final EditText etHobbies;

  @NonNull
  public final EditText etPersonalEmail;

  @NonNull
  public final EditText etProfileCode;

  /**
   * Private. bind passes the root in twice, as rootView and as editFrame.
   */
  private ProfileEditBinding(@NonNull LinearLayout rootView, @NonNull Button btnEditUpdate,
      @NonNull LinearLayout editFrame, @NonNull EditText etDesignation,
      @NonNull EditText etEditBirthday, @NonNull EditText etEditPhone, @NonNull EditText etHobbies,
      @NonNull EditText etPersonalEmail, @NonNull EditText etProfileCode) {
    this.rootView = rootView;
    this.btnEditUpdate = btnEditUpdate;
    this.editFrame = editFrame;
    this.etDesignation = etDesignation;
    this.etEditBirthday = etEditBirthday;
    this.etEditPhone = etEditPhone;
    this.etHobbies = etHobbies;
    this.etPersonalEmail = etPersonalEmail;
    this.etProfileCode = etProfileCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent only for layout params keeps the returned view equal to the
    // root that bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEditBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_edit_update;
      Button btnEditUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnEditUpdate == null) {
        break missingId;
      }

      // Taken by a cast from the root rather than by a lookup, so there is no null check. id still
      // holds btn_edit_update's id, and the next assignment overwrites it before any further
      // break.
      LinearLayout editFrame = (LinearLayout) rootView;

      id = R.id.et_designation;
      EditText etDesignation = ViewBindings.findChildViewById(rootView, id);
      if (etDesignation == null) {
        break missingId;
      }

      id = R.id.et_edit_birthday;
      EditText etEditBirthday = ViewBindings.findChildViewById(rootView, id);
      if (etEditBirthday == null) {
        break missingId;
      }

      id = R.id.et_edit_phone;
      EditText etEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (etEditPhone == null) {
        break missingId;
      }

      id = R.id.et_hobbies;
      EditText etHobbies = ViewBindings.findChildViewById(rootView, id);
      if (etHobbies == null) {
        break missingId;
      }

      id = R.id.et_personal_email;
      EditText etPersonalEmail = ViewBindings.findChildViewById(rootView, id);
      if (etPersonalEmail == null) {
        break missingId;
      }

      id = R.id.et_profile_code;
      EditText etProfileCode = ViewBindings.findChildViewById(rootView, id);
      if (etProfileCode == null) {
        break missingId;
      }

      // This repeats the cast made for editFrame above. A root of another type has therefore
      // already failed there with ClassCastException, right after the button lookup.
      return new ProfileEditBinding((LinearLayout) rootView, btnEditUpdate, editFrame,
          etDesignation, etEditBirthday, etEditPhone, etHobbies, etPersonalEmail, etProfileCode);
    }
    // If the button is found but et_hobbies is not, the three inputs before it pass and the
    // message names et_hobbies. editFrame can never cause this error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
