/*
 * Binds a layout rooted in a LinearLayout that holds five required child views. inflate builds the
 * tree and delegates to bind. bind looks each child up by id in order and either returns a binding
 * holding all five or throws naming the first id it could not find. Because both inflate overloads
 * end in bind, the same checks apply to a fresh tree and to one already inflated.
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

public final class UpcomingBirthdayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bdayDate;

  @NonNull
  public final Button btnWish;

  @NonNull
  public final TextView empId;

  @NonNull
  public final TextView name;

  /**
   * The field uses a view class from an outside library, so the layout must declare that exact
   * class under user_icon or the lookup's cast fails.
   */
  @NonNull
  public final CircularImageView userIcon;

  private UpcomingBirthdayItemBinding(@NonNull LinearLayout rootView, @NonNull TextView bdayDate,
      @NonNull Button btnWish, @NonNull TextView empId, @NonNull TextView name,
      @NonNull CircularImageView userIcon) {
    this.rootView = rootView;
    this.bdayDate = bdayDate;
    this.btnWish = btnWish;
    this.empId = empId;
    this.name = name;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpcomingBirthdayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpcomingBirthdayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attaching happens only through addView below.
    // A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.upcoming_birthday_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpcomingBirthdayItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a miss, the break leaves id set to the lookup that failed. For example, without emp_id,
    // bday_date and btn_wish pass, id is R.id.emp_id, and the exception names that id.
    missingId: {
      id = R.id.bday_date;
      TextView bdayDate = ViewBindings.findChildViewById(rootView, id);
      if (bdayDate == null) {
        break missingId;
      }

      id = R.id.btn_wish;
      Button btnWish = ViewBindings.findChildViewById(rootView, id);
      if (btnWish == null) {
        break missingId;
      }

      id = R.id.emp_id;
      TextView empId = ViewBindings.findChildViewById(rootView, id);
      if (empId == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.user_icon;
      CircularImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes only after all five lookups succeed, so a root of
      // another class throws ClassCastException rather than the missing-id exception.
      return new UpcomingBirthdayItemBinding((LinearLayout) rootView, bdayDate, btnWish, empId,
          name, userIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
