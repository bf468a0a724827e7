/*
 * Holds direct references to the image, three text views and top line inside
 * layout_home_work_comment_audio_prepare, plus its ConstraintLayout root. Both inflate overloads
 * inflate the layout and pass its root to bind, and callers holding an existing view can call bind
 * directly. bind resolves each child by id once, so later code reads the public fields instead of
 * repeating lookups. It fails with a NullPointerException naming the first id it cannot find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class LayoutHomeWorkCommentAudioPrepareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAudioStart;

  @NonNull
  public final TextView tvAudioPrepareCancel;

  @NonNull
  public final TextView tvCurAudioComment;

  @NonNull
  public final TextView tvCurFastComment;

  @NonNull
  public final TextView tvCurWordComment;

  @NonNull
  public final View viewTopLine;

  private LayoutHomeWorkCommentAudioPrepareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAudioStart, @NonNull TextView tvAudioPrepareCancel,
      @NonNull TextView tvCurAudioComment, @NonNull TextView tvCurFastComment,
      @NonNull TextView tvCurWordComment, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.ivAudioStart = ivAudioStart;
    this.tvAudioPrepareCancel = tvAudioPrepareCancel;
    this.tvCurAudioComment = tvCurAudioComment;
    this.tvCurFastComment = tvCurFastComment;
    this.tvCurWordComment = tvCurWordComment;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkCommentAudioPrepareBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeWorkCommentAudioPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout's own root, not the
    // parent. The parent is passed only so the root's layout params are built against it;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_home_work_comment_audio_prepare, parent, false);
    // With attachToParent true and a null parent, this throws a NullPointerException, so a caller
    // that asks for attaching must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeWorkCommentAudioPrepareBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so after a break the variable still holds the
    // first missing id. The error message below reports that id.
    missingId: {
      id = R.id.iv_audio_start;
      ImageView ivAudioStart = rootView.findViewById(id);
      if (ivAudioStart == null) {
        break missingId;
      }

      id = R.id.tv_audio_prepare_cancel;
      TextView tvAudioPrepareCancel = rootView.findViewById(id);
      if (tvAudioPrepareCancel == null) {
        break missingId;
      }

      id = R.id.tv_cur_audio_comment;
      TextView tvCurAudioComment = rootView.findViewById(id);
      if (tvCurAudioComment == null) {
        break missingId;
      }

      id = R.id.tv_cur_fast_comment;
      TextView tvCurFastComment = rootView.findViewById(id);
      if (tvCurFastComment == null) {
        break missingId;
      }

      id = R.id.tv_cur_word_comment;
      TextView tvCurWordComment = rootView.findViewById(id);
      if (tvCurWordComment == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = rootView.findViewById(id);
      if (viewTopLine == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails with a
      // ClassCastException instead of the missing-view error.
      return new LayoutHomeWorkCommentAudioPrepareBinding((ConstraintLayout) rootView, ivAudioStart,
          tvAudioPrepareCancel, tvCurAudioComment, tvCurFastComment, tvCurWordComment,
          viewTopLine);
    }
    // getResources().getResourceName turns the numeric id into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
