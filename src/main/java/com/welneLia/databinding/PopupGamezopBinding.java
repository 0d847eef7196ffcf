/*
 * Binds this popup layout, whose root is a CardView, to typed fields for two buttons, their
 * LinearLayout container and an image. inflate hands the new root to bind, which checks the four
 * looked-up children in order and throws on the first one that is absent. rlContent is not looked
 * up: bind sets it to the root itself, so rlContent and getRoot() return the same CardView.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class PopupGamezopBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnAcptGamezop;

  @NonNull
  public final LinearLayout btnGzPopupContainer;

  @NonNull
  public final Button btnRjctGamezop;

  @NonNull
  public final ImageView ivGamezopPopup;

  @NonNull
  public final CardView rlContent;

  /**
   * Private, so only bind constructs an instance, and bind passes the root twice: once as rootView
   * and once as rlContent.
   */
  private PopupGamezopBinding(@NonNull CardView rootView, @NonNull Button btnAcptGamezop,
      @NonNull LinearLayout btnGzPopupContainer, @NonNull Button btnRjctGamezop,
      @NonNull ImageView ivGamezopPopup, @NonNull CardView rlContent) {
    this.rootView = rootView;
    this.btnAcptGamezop = btnAcptGamezop;
    this.btnGzPopupContainer = btnGzPopupContainer;
    this.btnRjctGamezop = btnRjctGamezop;
    this.ivGamezopPopup = ivGamezopPopup;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGamezopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGamezopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done separately, so bind receives
    // the inflated root and not the parent.
    View root = inflater.inflate(R.layout.popup_gamezop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGamezopBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_acpt_gamezop;
      Button btnAcptGamezop = ViewBindings.findChildViewById(rootView, id);
      if (btnAcptGamezop == null) {
        break missingId;
      }

      id = R.id.btn_gz_popup_container;
      LinearLayout btnGzPopupContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnGzPopupContainer == null) {
        break missingId;
      }

      id = R.id.btn_rjct_gamezop;
      Button btnRjctGamezop = ViewBindings.findChildViewById(rootView, id);
      if (btnRjctGamezop == null) {
        break missingId;
      }

      id = R.id.iv_gamezop_popup;
      ImageView ivGamezopPopup = ViewBindings.findChildViewById(rootView, id);
      if (ivGamezopPopup == null) {
        break missingId;
      }

      // rlContent is the root itself, taken by a cast instead of a lookup. This step has no null
      // check and leaves id unchanged.
      CardView rlContent = (CardView) rootView;

      return new PopupGamezopBinding((CardView) rootView, btnAcptGamezop, btnGzPopupContainer,
          btnRjctGamezop, ivGamezopPopup, rlContent);
    }
    // id still holds the lookup that failed. For example, it is the image's id when both buttons
    // and the container were found but the image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
