/*
 * Binds a layout rooted in a CardView that holds six required child views. inflate creates the
 * tree and passes it to bind. bind finds each child by id and returns them in final fields, or
 * throws naming the first absent id. A caller holding a tree that is already inflated can call
 * bind directly, and the same checks run either way.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class UpdatePhoneNumberBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnUpdatePh;

  @NonNull
  public final TextView countryCode;

  /**
   * This is the one editable view in the binding, so callers read the user's entry from this
   * field.
   */
  @NonNull
  public final EditText edtPhText;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final ProgressBar phonrUpdateProgress;

  @NonNull
  public final TextView updateNumberTitle;

  /**
   * The constructor is private, so every instance comes through bind and holds six non-null views.
   */
  private UpdatePhoneNumberBinding(@NonNull CardView rootView, @NonNull Button btnUpdatePh,
      @NonNull TextView countryCode, @NonNull EditText edtPhText, @NonNull LinearLayout llCall,
      @NonNull ProgressBar phonrUpdateProgress, @NonNull TextView updateNumberTitle) {
    this.rootView = rootView;
    this.btnUpdatePh = btnUpdatePh;
    this.countryCode = countryCode;
    this.edtPhText = edtPhText;
    this.llCall = llCall;
    this.phonrUpdateProgress = phonrUpdateProgress;
    this.updateNumberTitle = updateNumberTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatePhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdatePhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag means the inflater never attaches the root. The parent only sizes its layout
    // params, and a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.update_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatePhoneNumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first sets id, so a break leaves id naming the failing view. For example, if
    // ll_call is missing, the first three lookups pass, id is R.id.ll_call, and the exception
    // message names that id.
    missingId: {
      id = R.id.btn_update_ph;
      Button btnUpdatePh = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdatePh == null) {
        break missingId;
      }

      id = R.id.country_code;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.edt_ph_text;
      EditText edtPhText = ViewBindings.findChildViewById(rootView, id);
      if (edtPhText == null) {
        break missingId;
      }

      id = R.id.ll_call;
      LinearLayout llCall = ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.phonr_update_progress;
      ProgressBar phonrUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (phonrUpdateProgress == null) {
        break missingId;
      }

      id = R.id.update_number_title;
      TextView updateNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateNumberTitle == null) {
        break missingId;
      }

      // The cast to CardView happens only after all six lookups succeed, so a root of another
      // class throws ClassCastException rather than the missing-id exception.
      return new UpdatePhoneNumberBinding((CardView) rootView, btnUpdatePh, countryCode, edtPhText,
          llCall, phonrUpdateProgress, updateNumberTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
