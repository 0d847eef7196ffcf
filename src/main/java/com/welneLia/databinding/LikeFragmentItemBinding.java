/*
 * Binds like_fragment_item, a LinearLayout showing a circular image with name, email and
 * designation text views. inflate creates the layout, optionally attaches it, and calls bind. bind
 * fetches the four children by id in a fixed order and throws naming the first absent id.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pkmmte.view.CircularImageView;
import com.welneLia.R;

public final class LikeFragmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView likeDesignation;

  @NonNull
  public final TextView likeEmail;

  /**
   * CircularImageView is a class from the com.pkmmte.view library, so the layout must declare that
   * class for like_image; the assignment after the lookup casts to it.
   */
  @NonNull
  public final CircularImageView likeImage;

  @NonNull
  public final TextView likeName;

  private LikeFragmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView likeDesignation, @NonNull TextView likeEmail,
      @NonNull CircularImageView likeImage, @NonNull TextView likeName) {
    this.rootView = rootView;
    this.likeDesignation = likeDesignation;
    this.likeEmail = likeEmail;
    this.likeImage = likeImage;
    this.likeName = likeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LikeFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikeFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Keeping attachToRoot false makes inflate return the
    // LinearLayout, not the parent, for bind to cast.
    View root = inflater.inflate(R.layout.like_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikeFragmentItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // like_designation is searched first, so a layout missing several ids reports designation
      // before email, image or name.
      id = R.id.like_designation;
      TextView likeDesignation = ViewBindings.findChildViewById(rootView, id);
      if (likeDesignation == null) {
        break missingId;
      }

      id = R.id.like_email;
      TextView likeEmail = ViewBindings.findChildViewById(rootView, id);
      if (likeEmail == null) {
        break missingId;
      }

      id = R.id.like_image;
      CircularImageView likeImage = ViewBindings.findChildViewById(rootView, id);
      if (likeImage == null) {
        break missingId;
      }

      id = R.id.like_name;
      TextView likeName = ViewBindings.findChildViewById(rootView, id);
      if (likeName == null) {
        break missingId;
      }

      // Reached only when all four lookups are non-null; a root that is not a LinearLayout still
      // throws here through the cast.
      return new LikeFragmentItemBinding((LinearLayout) rootView, likeDesignation, likeEmail,
          likeImage, likeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
