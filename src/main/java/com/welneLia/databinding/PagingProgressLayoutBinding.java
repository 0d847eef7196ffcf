/*
 * Binds the paging-progress layout and exposes a single ProgressBar. The inflate overloads inflate
 * it detached, optionally attach it, and hand the root to bind, which finds the bar by ID and
 * builds the holder or throws naming the missing ID.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class PagingProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only bound child; it is resolved by ID in bind and never reassigned.
   */
  @NonNull
  public final ProgressBar awardProgressbar;

  private PagingProgressLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar awardProgressbar) {
    this.rootView = rootView;
    this.awardProgressbar = awardProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagingProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagingProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root.
    View root = inflater.inflate(R.layout.paging_progress_layout, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagingProgressLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The break leaves id set to award_progressbar, which the exception then names.
    missingId: {
      id = R.id.award_progressbar;
      ProgressBar awardProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (awardProgressbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PagingProgressLayoutBinding((LinearLayout) rootView, awardProgressbar);
    }
    // Readable resource name for the failure message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
