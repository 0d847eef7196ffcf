/*
 * Binds the activity_flex_ben layout, a ConstraintLayout holding a RecyclerView, a
 * ShimmerFrameLayout, an included toolbar exposed as a ToolbarMainBinding, and an error TextView.
 * Both inflate overloads funnel into bind, which resolves the children in a fixed order. It throws
 * a NullPointerException naming the first id it cannot find.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welneLia.R;

public final class ActivityFlexBenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFlexBenList;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final ToolbarMainBinding toolbar;

  @NonNull
  public final TextView tvErrorMessage;

  private ActivityFlexBenBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFlexBenList, @NonNull ShimmerFrameLayout shimmer,
      @NonNull ToolbarMainBinding toolbar, @NonNull TextView tvErrorMessage) {
    this.rootView = rootView;
    this.rvFlexBenList = rvFlexBenList;
    this.shimmer = shimmer;
    this.toolbar = toolbar;
    this.tvErrorMessage = tvErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlexBenBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach gives a root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlexBenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view equal to the layout root; attaching, when asked
    // for, is done by addView below.
    View root = inflater.inflate(R.layout.activity_flex_ben, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlexBenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.rv_flex_ben_list;
      RecyclerView rvFlexBenList = ViewBindings.findChildViewById(rootView, id);
      if (rvFlexBenList == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The wrap happens right after the null check, before tv_error_message is looked up, so a
      // failing toolbar is reported before a missing error view.
      ToolbarMainBinding binding_toolbar = ToolbarMainBinding.bind(toolbar);

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new ActivityFlexBenBinding((ConstraintLayout) rootView, rvFlexBenList, shimmer,
          binding_toolbar, tvErrorMessage);
    }
    // id still holds the first id whose lookup returned null, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
