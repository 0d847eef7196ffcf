/*
 * Binds the award_notifaction_item layout: a CardView root whose children include a LinearLayout,
 * two TextViews and a CircularImageView. inflate passes the detached root to bind. bind finds the
 * four children by ID in a fixed order and builds the instance only when all of them exist;
 * otherwise it throws with the missing view's resource name.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pkmmte.view.CircularImageView;
import com.welneLia.R;

public final class AwardNotifactionItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout notiMain;

  @NonNull
  public final TextView notificationDate;

  /**
   * Typed as the library's CircularImageView, so the view under notification_item_pic must be that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircularImageView notificationItemPic;

  @NonNull
  public final TextView notificationText;

  private AwardNotifactionItemBinding(@NonNull CardView rootView, @NonNull LinearLayout notiMain,
      @NonNull TextView notificationDate, @NonNull CircularImageView notificationItemPic,
      @NonNull TextView notificationText) {
    this.rootView = rootView;
    this.notiMain = notiMain;
    this.notificationDate = notificationDate;
    this.notificationItemPic = notificationItemPic;
    this.notificationText = notificationText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AwardNotifactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AwardNotifactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root, not the parent, comes back for bind. Attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.award_notifaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AwardNotifactionItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    // Each id is assigned before its lookup, so a break leaves id on the missing view. If
    // noti_main is absent, notification_date and the later views are never searched.
    missingId: {
      id = R.id.noti_main;
      LinearLayout notiMain = ViewBindings.findChildViewById(rootView, id);
      if (notiMain == null) {
        break missingId;
      }

      id = R.id.notification_date;
      TextView notificationDate = ViewBindings.findChildViewById(rootView, id);
      if (notificationDate == null) {
        break missingId;
      }

      id = R.id.notification_item_pic;
      CircularImageView notificationItemPic = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemPic == null) {
        break missingId;
      }

      id = R.id.notification_text;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      // Requires the layout root to be a CardView; any other root makes this cast throw.
      return new AwardNotifactionItemBinding((CardView) rootView, notiMain, notificationDate,
          notificationItemPic, notificationText);
    }
    // Produces package:id/name text for the message, for example ending in id/notification_text
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
