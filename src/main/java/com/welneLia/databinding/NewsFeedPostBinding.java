/*
 * Gives typed access to the six input views of the news_feed_post layout, whose root is a
 * LinearLayout. The inflate overloads build the view tree and hand its root to bind. bind finds
 * each view by id and builds the binding, or throws naming the first id it could not find. Fields
 * are final and set once.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

public final class NewsFeedPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAttachImage;

  @NonNull
  public final Button btnFeedPost;

  @NonNull
  public final ImageButton btnRemoveImage;

  @NonNull
  public final EditText edtPost;

  @NonNull
  public final ImageView imgAttched;

  @NonNull
  public final Spinner spinnerFeedType;

  /**
   * Private, so instances exist only after bind has found all six views.
   */
  private NewsFeedPostBinding(@NonNull LinearLayout rootView, @NonNull Button btnAttachImage,
      @NonNull Button btnFeedPost, @NonNull ImageButton btnRemoveImage, @NonNull EditText edtPost,
      @NonNull ImageView imgAttched, @NonNull Spinner spinnerFeedType) {
    this.rootView = rootView;
    this.btnAttachImage = btnAttachImage;
    this.btnFeedPost = btnFeedPost;
    this.btnRemoveImage = btnRemoveImage;
    this.edtPost = edtPost;
    this.imgAttched = imgAttched;
    this.spinnerFeedType = spinnerFeedType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFeedPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFeedPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the new root, not the parent; the parent still
    // supplies layout parameters when given.
    View root = inflater.inflate(R.layout.news_feed_post, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFeedPostBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_attach_image;
      // Looks among the descendants of rootView; a view with this id but not of type Button throws
      // ClassCastException at this assignment.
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
      ImageView imgAttched = ViewBindings.findChildViewById(rootView, id);
      if (imgAttched == null) {
        break missingId;
      }

      id = R.id.spinner_feed_type;
      Spinner spinnerFeedType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFeedType == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root passed to bind is another
      // type.
      return new NewsFeedPostBinding((LinearLayout) rootView, btnAttachImage, btnFeedPost,
          btnRemoveImage, edtPost, imgAttched, spinnerFeedType);
    }
    // For example, if img_attched is the first view absent, id was last set to R.id.img_attched,
    // so its full resource name is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
