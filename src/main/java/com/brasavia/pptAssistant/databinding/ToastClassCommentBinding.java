/*
 * Binds the toast_class_comment layout to typed fields. inflate builds the view tree and passes
 * its root to bind, which finds one ImageView and two TextViews by id and stores them with that
 * root. A returned binding therefore has every field set, and a layout lacking any of the ids
 * makes bind throw instead.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ToastClassCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvTypeComment;

  @NonNull
  public final TextView tvTypeScoreComment;

  private ToastClassCommentBinding(@NonNull LinearLayout root, @NonNull ImageView ivAvatar,
      @NonNull TextView tvTypeComment, @NonNull TextView tvTypeScoreComment) {
    this.root = root;
    this.ivAvatar = ivAvatar;
    this.tvTypeComment = tvTypeComment;
    this.tvTypeScoreComment = tvTypeScoreComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToastClassCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastClassCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater give the new root layout params for
    // parent while still returning that root, which bind needs; attaching is done by hand
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.toast_class_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastClassCommentBinding bind(@NonNull View rootView) {
    // Looks up each required view; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_type_comment;
      TextView tvTypeComment = rootView.findViewById(id);
      if (tvTypeComment == null) {
        break missingId;
      }

      id = R.id.tv_type_score_comment;
      TextView tvTypeScoreComment = rootView.findViewById(id);
      if (tvTypeScoreComment == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, even after all
      // three ids were found.
      return new ToastClassCommentBinding((LinearLayout) rootView, ivAvatar, tvTypeComment,
          tvTypeScoreComment);
    }
    // The id keeps the value set just before the break, so if only tv_type_comment is absent the
    // message ends with its full name, of the form package:id/tv_type_comment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
