/*
 * Gives typed access to the views of the comment_fragment_dialog layout, whose root must be a
 * RelativeLayout. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up seven required children by resource id and passes them, with the root, to the private
 * constructor. Calling bind directly on an existing tree skips inflation. The binding holds only
 * final references, so it stays tied to the one tree it was built from.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class CommentFragmentDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is non-null once an instance exists, because bind throws before
   * constructing if any lookup returns null.
   */
  @NonNull
  public final Button buttonSend;

  @NonNull
  public final LinearLayout commentMain;

  @NonNull
  public final RecyclerView commentRv;

  @NonNull
  public final ProgressBar likeProgress;

  @NonNull
  public final LinearLayout llCommentDialog;

  @NonNull
  public final TextView tvErrorComments;

  @NonNull
  public final EditText typeComment;

  private CommentFragmentDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonSend, @NonNull LinearLayout commentMain,
      @NonNull RecyclerView commentRv, @NonNull ProgressBar likeProgress,
      @NonNull LinearLayout llCommentDialog, @NonNull TextView tvErrorComments,
      @NonNull EditText typeComment) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.commentMain = commentMain;
    this.commentRv = commentRv;
    this.likeProgress = likeProgress;
    this.llCommentDialog = llCommentDialog;
    this.tvErrorComments = tvErrorComments;
    this.typeComment = typeComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentFragmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentFragmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching layout params. Attaching is
    // left to addView below, so bind always gets the layout's own root rather than the parent.
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.comment_fragment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentFragmentDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Every failed lookup breaks out to the throw below, with id still holding the id being
    // searched. The return inside the block runs only when all seven children are found.
    missingId: {
      id = R.id.button_send;
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.comment_main;
      LinearLayout commentMain = ViewBindings.findChildViewById(rootView, id);
      if (commentMain == null) {
        break missingId;
      }

      id = R.id.comment_rv;
      RecyclerView commentRv = ViewBindings.findChildViewById(rootView, id);
      if (commentRv == null) {
        break missingId;
      }

      id = R.id.like_progress;
      ProgressBar likeProgress = ViewBindings.findChildViewById(rootView, id);
      if (likeProgress == null) {
        break missingId;
      }

      id = R.id.ll_comment_dialog;
      LinearLayout llCommentDialog = ViewBindings.findChildViewById(rootView, id);
      if (llCommentDialog == null) {
        break missingId;
      }

      id = R.id.tv_error_comments;
      TextView tvErrorComments = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorComments == null) {
        break missingId;
      }

      id = R.id.type_comment;
      EditText typeComment = ViewBindings.findChildViewById(rootView, id);
      if (typeComment == null) {
        break missingId;
      }

      return new CommentFragmentDialogBinding((RelativeLayout) rootView, buttonSend, commentMain,
          commentRv, likeProgress, llCommentDialog, tvErrorComments, typeComment);
    }
    // getResourceName gives the full resource name; for example, a missing comment_rv yields a
    // message ending in ":id/comment_rv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
