/*
 * Binds the section_child_item layout, whose CardView root holds two text views, an image and a
 * progress bar. The inflate overloads build the view and pass its root to bind. bind resolves the
 * four children by ID in order and only then constructs the binding, so every field is non-null.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class SectionChildItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView businessDiscount;

  @NonNull
  public final TextView businessName;

  @NonNull
  public final ImageView catLogo;

  @NonNull
  public final ProgressBar dealProgress;

  private SectionChildItemBinding(@NonNull CardView rootView, @NonNull TextView businessDiscount,
      @NonNull TextView businessName, @NonNull ImageView catLogo,
      @NonNull ProgressBar dealProgress) {
    this.rootView = rootView;
    this.businessDiscount = businessDiscount;
    this.businessName = businessName;
    this.catLogo = catLogo;
    this.dealProgress = dealProgress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the CardView's layout_ attributes are not turned into LayoutParams. The
    // three-argument form with a parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionChildItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for failures: each null lookup breaks out with id still
    // set to the missing view's ID.
    missingId: {
      id = R.id.business_discount;
      TextView businessDiscount = ViewBindings.findChildViewById(rootView, id);
      if (businessDiscount == null) {
        break missingId;
      }

      id = R.id.business_name;
      TextView businessName = ViewBindings.findChildViewById(rootView, id);
      if (businessName == null) {
        break missingId;
      }

      id = R.id.cat_logo;
      ImageView catLogo = ViewBindings.findChildViewById(rootView, id);
      if (catLogo == null) {
        break missingId;
      }

      id = R.id.deal_progress;
      ProgressBar dealProgress = ViewBindings.findChildViewById(rootView, id);
      if (dealProgress == null) {
        break missingId;
      }

      return new SectionChildItemBinding((CardView) rootView, businessDiscount, businessName,
          catLogo, dealProgress);
    }
    // Example: if cat_logo is absent, businessDiscount and businessName were already found and id
    // holds R.id.cat_logo. The message then ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
