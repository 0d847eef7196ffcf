/*
 * Binds the credit-score form. bind locates a button, a ProgressBar, four EditTexts, a Spinner and
 * the included toolbar, and inflate builds the tree before calling bind. Each field is final and
 * set once, so a binding describes one inflated tree for its whole life. The class reads no input
 * and holds no form state. Text and progress are handled through the public fields by the code
 * that uses it.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class CheckCreditScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCheck;

  @NonNull
  public final ProgressBar creditProgress;

  /**
   * The four EditText fields are independent views, and the binding keeps no relation between
   * them. Each value comes from that field's getText() at the moment it is called.
   */
  @NonNull
  public final EditText etFname;

  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText etLname;

  @NonNull
  public final EditText etMname;

  @NonNull
  public final Spinner spIdentity;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so instances come only from bind, which has already found every argument in the tree.
   */
  private CheckCreditScoreBinding(@NonNull LinearLayout rootView, @NonNull Button btnCheck,
      @NonNull ProgressBar creditProgress, @NonNull EditText etFname, @NonNull EditText etId,
      @NonNull EditText etLname, @NonNull EditText etMname, @NonNull Spinner spIdentity,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.creditProgress = creditProgress;
    this.etFname = etFname;
    this.etId = etId;
    this.etLname = etLname;
    this.etMname = etMname;
    this.spIdentity = spIdentity;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckCreditScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckCreditScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.check_credit_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckCreditScoreBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in this order: btn_check, credit_progress, the four EditTexts,
    // sp_identity, then toolbar. The first null leaves the block with id still holding that
    // lookup's value.
    missingId: {
      id = R.id.btn_check;
      Button btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.credit_progress;
      ProgressBar creditProgress = ViewBindings.findChildViewById(rootView, id);
      if (creditProgress == null) {
        break missingId;
      }

      id = R.id.et_fname;
      EditText etFname = ViewBindings.findChildViewById(rootView, id);
      if (etFname == null) {
        break missingId;
      }

      id = R.id.et_id;
      EditText etId = ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.et_lname;
      EditText etLname = ViewBindings.findChildViewById(rootView, id);
      if (etLname == null) {
        break missingId;
      }

      id = R.id.et_mname;
      EditText etMname = ViewBindings.findChildViewById(rootView, id);
      if (etMname == null) {
        break missingId;
      }

      id = R.id.sp_identity;
      // The view at sp_identity must be a Spinner or a subclass. A different widget throws
      // ClassCastException here instead of the missing-view error.
      Spinner spIdentity = ViewBindings.findChildViewById(rootView, id);
      if (spIdentity == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound last, so its nested binding is built only after all seven direct
      // views have been found.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new CheckCreditScoreBinding((LinearLayout) rootView, btnCheck, creditProgress, etFname,
          etId, etLname, etMname, spIdentity, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
