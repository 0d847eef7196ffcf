/*
 * Gives typed access to the views of the profile_set layout: a logout button, several LinearLayout
 * rows and many TextViews. The inflate overloads build the tree from R.layout.profile_set and pass
 * its root to bind. bind looks up 25 required descendants by id in a fixed order, casts the root
 * to LinearLayout and hands everything to the private constructor. The first id not found ends
 * binding with an exception naming it, so every field of a built instance is non-null. All
 * references are final and never change after construction.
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

import com.welneLia.R;

public final class ProfileSetBinding implements ViewBinding {
  /**
   * Returned by getRoot, and it holds the same object as viewProfileFrame.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final LinearLayout llDob;

  @NonNull
  public final LinearLayout llEmployeeId;

  @NonNull
  public final LinearLayout llPersonalEmail;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llProfileDesignation;

  @NonNull
  public final LinearLayout llProfileEmail;

  @NonNull
  public final LinearLayout llProfileHobbies;

  @NonNull
  public final LinearLayout managerParent;

  @NonNull
  public final TextView tvManager;

  @NonNull
  public final TextView tvProfileBirthday;

  @NonNull
  public final TextView tvProfileDesignation;

  @NonNull
  public final TextView tvProfileEmail;

  @NonNull
  public final TextView tvProfileEmployeeId;

  @NonNull
  public final TextView tvProfileHobbies;

  @NonNull
  public final TextView tvProfilePersonalEmail;

  @NonNull
  public final TextView tvProfilePhone;

  @NonNull
  public final TextView tvProfileSetBirthday;

  @NonNull
  public final TextView tvProfileSetDesignation;

  @NonNull
  public final TextView tvProfileSetEmail;

  @NonNull
  public final TextView tvProfileSetEmployeeId;

  @NonNull
  public final TextView tvProfileSetHobbies;

  @NonNull
  public final TextView tvProfileSetManager;

  @NonNull
  public final TextView tvProfileSetPersonalEmail;

  @NonNull
  public final TextView tvProfileSetPhone;

  /**
   * This view is not looked up: bind casts the root view for it, so it is the same LinearLayout as
   * rootView and covers the whole layout.
   */
  @NonNull
  public final LinearLayout viewProfileFrame;

  /**
   * Many parameters share the TextView or LinearLayout type, so the compiler cannot catch two
   * swapped arguments. The call in bind must keep this exact order, or fields would silently point
   * at the wrong views.
   */
  private ProfileSetBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogout,
      @NonNull LinearLayout llDob, @NonNull LinearLayout llEmployeeId,
      @NonNull LinearLayout llPersonalEmail, @NonNull LinearLayout llPhone,
      @NonNull LinearLayout llProfileDesignation, @NonNull LinearLayout llProfileEmail,
      @NonNull LinearLayout llProfileHobbies, @NonNull LinearLayout managerParent,
      @NonNull TextView tvManager, @NonNull TextView tvProfileBirthday,
      @NonNull TextView tvProfileDesignation, @NonNull TextView tvProfileEmail,
      @NonNull TextView tvProfileEmployeeId, @NonNull TextView tvProfileHobbies,
      @NonNull TextView tvProfilePersonalEmail, @NonNull TextView tvProfilePhone,
      @NonNull TextView tvProfileSetBirthday, @NonNull TextView tvProfileSetDesignation,
      @NonNull TextView tvProfileSetEmail, @NonNull TextView tvProfileSetEmployeeId,
      @NonNull TextView tvProfileSetHobbies, @NonNull TextView tvProfileSetManager,
      @NonNull TextView tvProfileSetPersonalEmail, @NonNull TextView tvProfileSetPhone,
      @NonNull LinearLayout viewProfileFrame) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.llDob = llDob;
    this.llEmployeeId = llEmployeeId;
    this.llPersonalEmail = llPersonalEmail;
    this.llPhone = llPhone;
    this.llProfileDesignation = llProfileDesignation;
    this.llProfileEmail = llProfileEmail;
    this.llProfileHobbies = llProfileHobbies;
    this.managerParent = managerParent;
    this.tvManager = tvManager;
    this.tvProfileBirthday = tvProfileBirthday;
    this.tvProfileDesignation = tvProfileDesignation;
    this.tvProfileEmail = tvProfileEmail;
    this.tvProfileEmployeeId = tvProfileEmployeeId;
    this.tvProfileHobbies = tvProfileHobbies;
    this.tvProfilePersonalEmail = tvProfilePersonalEmail;
    this.tvProfilePhone = tvProfilePhone;
    this.tvProfileSetBirthday = tvProfileSetBirthday;
    this.tvProfileSetDesignation = tvProfileSetDesignation;
    this.tvProfileSetEmail = tvProfileSetEmail;
    this.tvProfileSetEmployeeId = tvProfileSetEmployeeId;
    this.tvProfileSetHobbies = tvProfileSetHobbies;
    this.tvProfileSetManager = tvProfileSetManager;
    this.tvProfileSetPersonalEmail = tvProfileSetPersonalEmail;
    this.tvProfileSetPhone = tvProfileSetPhone;
    this.viewProfileFrame = viewProfileFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no parent-based layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false regardless of the flag, because LayoutInflater would
    // otherwise return the parent rather than the layout root, and bind must get the layout root.
    // Passing the parent still lets the root's layout params be created for it.
    View root = inflater.inflate(R.layout.profile_set, parent, false);
    // When this is true, the parent must be non-null or addView throws. The view is added before
    // bind runs, so a bind failure leaves it already attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSetBinding bind(@NonNull View rootView) {
    // Each id is stored just before its lookup, so on a break it holds the id that failed.
    int id;
    // Lookups run in this order and stop at the first miss. If ll_phone and tv_manager were both
    // absent, only ll_phone would be reported, and no later view would be searched.
    missingId: {
      id = R.id.btn_logout;
      // findChildViewById searches the descendants of rootView, not rootView itself. If an id
      // occurred more than once under the root, the first match in traversal order would be
      // returned.
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.ll_dob;
      LinearLayout llDob = ViewBindings.findChildViewById(rootView, id);
      if (llDob == null) {
        break missingId;
      }

      id = R.id.ll_employee_id;
      LinearLayout llEmployeeId = ViewBindings.findChildViewById(rootView, id);
      if (llEmployeeId == null) {
        break missingId;
      }

      id = R.id.ll_personal_email;
      LinearLayout llPersonalEmail = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalEmail == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_profile_designation;
      LinearLayout llProfileDesignation = ViewBindings.findChildViewById(rootView, id);
      if (llProfileDesignation == null) {
        break missingId;
      }

      id = R.id.ll_profile_email;
      LinearLayout llProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (llProfileEmail == null) {
        break missingId;
      }

      id = R.id.ll_profile_hobbies;
      LinearLayout llProfileHobbies = ViewBindings.findChildViewById(rootView, id);
      if (llProfileHobbies == null) {
        break missingId;
      }

      id = R.id.manager_parent;
      LinearLayout managerParent = ViewBindings.findChildViewById(rootView, id);
      if (managerParent == null) {
        break missingId;
      }

      id = R.id.tv_manager;
      TextView tvManager = ViewBindings.findChildViewById(rootView, id);
      if (tvManager == null) {
        break missingId;
      }

      id = R.id.tv_profile_birthday;
      TextView tvProfileBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileBirthday == null) {
        break missingId;
      }

      id = R.id.tv_profile_designation;
      TextView tvProfileDesignation = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileDesignation == null) {
        break missingId;
      }

      id = R.id.tv_profile_email;
      TextView tvProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileEmail == null) {
        break missingId;
      }

      id = R.id.tv_profile_employee_id;
      TextView tvProfileEmployeeId = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileEmployeeId == null) {
        break missingId;
      }

      id = R.id.tv_profile_hobbies;
      TextView tvProfileHobbies = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileHobbies == null) {
        break missingId;
      }

      id = R.id.tv_profile_personal_email;
      TextView tvProfilePersonalEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvProfilePersonalEmail == null) {
        break missingId;
      }

      id = R.id.tv_profile_phone;
      TextView tvProfilePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvProfilePhone == null) {
        break missingId;
      }

      id = R.id.tv_profile_set_birthday;
      TextView tvProfileSetBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileSetBirthday == null) {
        break missingId;
      }

      id = R.id.tv_profile_set_designation;
      TextView tvProfileSetDesignation = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileSetDesignation == null) {
        break missingId;
      }

      id = R.id.tv_profile_set_email;
      TextView tvProfileSetEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileSetEmail == null) {
        break missingId;
      }

      id = R.id.tv_profile_set_employee_id;
      TextView tvProfileSetEmployeeId = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileSetEmployeeId == null) {
        break missingId;
      }

      id = R.id.tv_profile_set_hobbies;
      TextView tvProfileSetHobbies = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileSetHobbies == null) {
        break missingId;
      }

      id = R.id.tv_profile_set_manager;
      TextView tvProfileSetManager = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileSetManager == null) {
        break missingId;
      }

      id = R.id.tv_profile_set_personal_email;
      TextView tvProfileSetPersonalEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileSetPersonalEmail == null) {
        break missingId;
      }

      id = R.id.tv_profile_set_phone;
      TextView tvProfileSetPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileSetPhone == null) {
        break missingId;
      }

      // The root doubles as viewProfileFrame. It is cast only after all 25 lookups pass, so a root
      // of the wrong type raises ClassCastException only when every id is present.
      LinearLayout viewProfileFrame = (LinearLayout) rootView;

      // rootView is cast a second time for the root field itself, so rootView and viewProfileFrame
      // end up as the same object.
      return new ProfileSetBinding((LinearLayout) rootView, btnLogout, llDob, llEmployeeId,
          llPersonalEmail, llPhone, llProfileDesignation, llProfileEmail, llProfileHobbies,
          managerParent, tvManager, tvProfileBirthday, tvProfileDesignation, tvProfileEmail,
          tvProfileEmployeeId, tvProfileHobbies, tvProfilePersonalEmail, tvProfilePhone,
          tvProfileSetBirthday, tvProfileSetDesignation, tvProfileSetEmail, tvProfileSetEmployeeId,
          tvProfileSetHobbies, tvProfileSetManager, tvProfileSetPersonalEmail, tvProfileSetPhone,
          viewProfileFrame);
    }
    // Reached only by a break; getResourceName maps the saved integer id to its package:type/entry
    // name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
