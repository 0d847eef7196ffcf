/*
 * Gives typed access to the views of the contact_dialog layout, whose root must be a CardView. The
 * inflate overloads create the tree and pass its root to bind. bind finds five required children
 * by id and hands them, with the root, to the private constructor. bind can also be called on a
 * tree inflated elsewhere.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class ContactDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * None of the five view fields can be null, since bind only constructs after every lookup
   * succeeds.
   */
  @NonNull
  public final Button btnGo;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final EditText edtPhText;

  @NonNull
  public final TextView helpTitle;

  @NonNull
  public final LinearLayout llCall;

  private ContactDialogBinding(@NonNull CardView rootView, @NonNull Button btnGo,
      @NonNull TextView countryCode, @NonNull EditText edtPhText, @NonNull TextView helpTitle,
      @NonNull LinearLayout llCall) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.countryCode = countryCode;
    this.edtPhText = edtPhText;
    this.helpTitle = helpTitle;
    this.llCall = llCall;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create layout params for it while attachToRoot stays
    // false. The view returned is therefore the layout root, which bind expects. When
    // attachToParent is true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.contact_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first child that
    // was not found.
    missingId: {
      id = R.id.btn_go;
      Button btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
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

      id = R.id.help_title;
      TextView helpTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpTitle == null) {
        break missingId;
      }

      id = R.id.ll_call;
      LinearLayout llCall = ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      return new ContactDialogBinding((CardView) rootView, btnGo, countryCode, edtPhText,
          helpTitle, llCall);
    }
    // For example, a tree without help_title produces a message ending in ":id/help_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
