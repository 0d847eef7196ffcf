/*
 * Binds like_fragment_dialog, a RelativeLayout with a header, like count, cancel button, divider,
 * progress bar and RecyclerView. inflate builds the layout and hands it to bind. bind finds the
 * six children by id one after another and builds the binding, or throws naming the first id it
 * did not find. Callers reach each child through the public fields and the root through getRoot.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class LikeFragmentDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any widget class carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final ImageButton likeDialogCancel;

  @NonNull
  public final LinearLayout likeHeader;

  @NonNull
  public final ProgressBar likeProgress;

  @NonNull
  public final RecyclerView likeRv;

  private LikeFragmentDialogBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull TextView likeCount, @NonNull ImageButton likeDialogCancel,
      @NonNull LinearLayout likeHeader, @NonNull ProgressBar likeProgress,
      @NonNull RecyclerView likeRv) {
    this.rootView = rootView;
    this.divider = divider;
    this.likeCount = likeCount;
    this.likeDialogCancel = likeDialogCancel;
    this.likeHeader = likeHeader;
    this.likeProgress = likeProgress;
    this.likeRv = likeRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LikeFragmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikeFragmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.like_fragment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikeFragmentDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    // The lookup order fixes which id is reported. With like_progress and like_rv both missing,
    // divider through like_header are found, the break happens at like_progress, and like_rv is
    // never searched.
    missingId: {
      id = R.id.divider;
      // A plain View target means no cast can fail for this id; the typed lookups below throw
      // ClassCastException if the layout uses an incompatible widget.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.like_count;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.like_dialog_cancel;
      ImageButton likeDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (likeDialogCancel == null) {
        break missingId;
      }

      id = R.id.like_header;
      LinearLayout likeHeader = ViewBindings.findChildViewById(rootView, id);
      if (likeHeader == null) {
        break missingId;
      }

      id = R.id.like_progress;
      ProgressBar likeProgress = ViewBindings.findChildViewById(rootView, id);
      if (likeProgress == null) {
        break missingId;
      }

      id = R.id.like_rv;
      RecyclerView likeRv = ViewBindings.findChildViewById(rootView, id);
      if (likeRv == null) {
        break missingId;
      }

      // Each argument is non-null at this point, because every null result left the block early;
      // this matches the @NonNull fields.
      return new LikeFragmentDialogBinding((RelativeLayout) rootView, divider, likeCount,
          likeDialogCancel, likeHeader, likeProgress, likeRv);
    }
    // The message is built from the id left by the failed lookup, so the NullPointerException
    // carries that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
