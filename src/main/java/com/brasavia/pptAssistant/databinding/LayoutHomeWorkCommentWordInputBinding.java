/*
 * Wraps layout_home_work_comment_word_input, exposing its EditText, an ImageView, two TextViews
 * and two plain Views under a ConstraintLayout root. The inflate overloads produce the root and
 * delegate to bind, which looks each child up by id once. A missing child throws a
 * NullPointerException that names the first absent id, so renaming an id in the layout without
 * updating bind fails at bind time.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class LayoutHomeWorkCommentWordInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtCommentInput;

  @NonNull
  public final ImageView ivToAudio;

  @NonNull
  public final TextView tvWordCancel;

  @NonNull
  public final TextView tvWordConfirm;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineV;

  private LayoutHomeWorkCommentWordInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtCommentInput, @NonNull ImageView ivToAudio,
      @NonNull TextView tvWordCancel, @NonNull TextView tvWordConfirm, @NonNull View viewLine,
      @NonNull View viewLineV) {
    this.rootView = rootView;
    this.edtCommentInput = edtCommentInput;
    this.ivToAudio = ivToAudio;
    this.tvWordCancel = tvWordCancel;
    this.tvWordConfirm = tvWordConfirm;
    this.viewLine = viewLine;
    this.viewLineV = viewLineV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkCommentWordInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching, so the caller places getRoot() wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeWorkCommentWordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the parent, when given, only supplies layout params for the root.
    View root = inflater.inflate(R.layout.layout_home_work_comment_word_input, parent, false);
    // A true flag with a null parent ends in a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeWorkCommentWordInputBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups in fixed order; the labelled block exits at the first null so id points to the
    // missing view.
    missingId: {
      id = R.id.edt_comment_input;
      EditText edtCommentInput = rootView.findViewById(id);
      if (edtCommentInput == null) {
        break missingId;
      }

      id = R.id.iv_to_audio;
      ImageView ivToAudio = rootView.findViewById(id);
      if (ivToAudio == null) {
        break missingId;
      }

      id = R.id.tv_word_cancel;
      TextView tvWordCancel = rootView.findViewById(id);
      if (tvWordCancel == null) {
        break missingId;
      }

      id = R.id.tv_word_confirm;
      TextView tvWordConfirm = rootView.findViewById(id);
      if (tvWordConfirm == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // viewLineV uses the id view_line_v, separate from view_line, so the two lines are distinct
      // views.
      id = R.id.view_line_v;
      View viewLineV = rootView.findViewById(id);
      if (viewLineV == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; binding a view of another type throws a
      // ClassCastException.
      return new LayoutHomeWorkCommentWordInputBinding((ConstraintLayout) rootView, edtCommentInput,
          ivToAudio, tvWordCancel, tvWordConfirm, viewLine, viewLineV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
