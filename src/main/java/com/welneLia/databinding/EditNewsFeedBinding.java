/*
 * Binds the news-feed edit layout, with a ConstraintLayout root, to typed fields for its text
 * input, buttons and attached-image view, plus a nested ToolbarBinding for the toolbar view.
 * inflate inflates the layout and delegates to bind. bind looks up each child by id in order and
 * throws a NullPointerException naming the first missing one. Otherwise it wraps the toolbar view
 * with ToolbarBinding.bind before constructing the binding.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.ui.NetworkImageView;
import com.welneLia.R;

public final class EditNewsFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAttachImage;

  @NonNull
  public final Button btnFeedPost;

  @NonNull
  public final ImageButton btnRemoveImage;

  @NonNull
  public final EditText edtPost;

  @NonNull
  public final NetworkImageView imgAttched;

  /**
   * Holds a nested binding built from the view with the toolbar id, rather than that view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private EditNewsFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAttachImage, @NonNull Button btnFeedPost,
      @NonNull ImageButton btnRemoveImage, @NonNull EditText edtPost,
      @NonNull NetworkImageView imgAttched, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnAttachImage = btnAttachImage;
    this.btnFeedPost = btnFeedPost;
    this.btnRemoveImage = btnRemoveImage;
    this.edtPost = edtPost;
    this.imgAttched = imgAttched;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditNewsFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditNewsFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done below, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.edit_news_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditNewsFeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out to the throw with id holding the failed lookup. For example, if
    // edt_post is missing, the three button lookups succeed, id is R.id.edt_post at the break, and
    // img_attched and toolbar are never searched.
    missingId: {
      id = R.id.btn_attach_image;
      Button btnAttachImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachImage == null) {
        break missingId;
      }

      id = R.id.btn_feed_post;
      Button btnFeedPost = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedPost == null) {
        break missingId;
      }

      id = R.id.btn_remove_image;
      ImageButton btnRemoveImage = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveImage == null) {
        break missingId;
      }

      id = R.id.edt_post;
      EditText edtPost = ViewBindings.findChildViewById(rootView, id);
      if (edtPost == null) {
        break missingId;
      }

      id = R.id.img_attched;
      NetworkImageView imgAttched = ViewBindings.findChildViewById(rootView, id);
      if (imgAttched == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because it is handed to ToolbarBinding.bind instead of being
      // stored directly.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view is found; any exception thrown inside ToolbarBinding.bind
      // propagates from here uncaught and does not go through this method's missing-id message.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new EditNewsFeedBinding((ConstraintLayout) rootView, btnAttachImage, btnFeedPost,
          btnRemoveImage, edtPost, imgAttched, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
