/*
 * Binds a comment layout holding an AudioPlayView, a styled text view, a MaxHeightScrollView, a
 * comment text view and a divider. inflate creates the root detached, adds it to parent only when
 * attachToParent is true, and then binds the new root. bind finds five views by id beneath that
 * root and casts the root to ConstraintLayout when constructing the binding, so the layout's root
 * element must be one.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.widget.AudioPlayView;
import com.brasavia.pptAssistant.widget.MaxHeightScrollView;

public final class LayoutHomeWorkResCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AudioPlayView audioPlayView;

  @NonNull
  public final SuperTextView stvPackUp;

  @NonNull
  public final MaxHeightScrollView svWord;

  @NonNull
  public final TextView tvCommentWord;

  @NonNull
  public final View viewLine;

  private LayoutHomeWorkResCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioPlayView audioPlayView, @NonNull SuperTextView stvPackUp,
      @NonNull MaxHeightScrollView svWord, @NonNull TextView tvCommentWord,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.audioPlayView = audioPlayView;
    this.stvPackUp = stvPackUp;
    this.svWord = svWord;
    this.tvCommentWord = tvCommentWord;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkResCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeWorkResCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_work_res_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeWorkResCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.mAudioPlayView;
      AudioPlayView audioPlayView = (AudioPlayView) rootView.findViewById(id);
      if (audioPlayView == null) {
        break missingId;
      }

      id = R.id.stv_pack_up;
      SuperTextView stvPackUp = (SuperTextView) rootView.findViewById(id);
      if (stvPackUp == null) {
        break missingId;
      }

      id = R.id.sv_word;
      // Cast to the project's own MaxHeightScrollView class; a plain ScrollView with this id would
      // throw ClassCastException.
      MaxHeightScrollView svWord = (MaxHeightScrollView) rootView.findViewById(id);
      if (svWord == null) {
        break missingId;
      }

      id = R.id.tv_comment_word;
      TextView tvCommentWord = (TextView) rootView.findViewById(id);
      if (tvCommentWord == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed, so a missing child is reported
      // before a root of the wrong type is detected.
      return new LayoutHomeWorkResCommentBinding((ConstraintLayout) rootView, audioPlayView,
          stvPackUp, svWord, tvCommentWord, viewLine);
    }
    // Reached only on a break, with id naming the first of the five views that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
