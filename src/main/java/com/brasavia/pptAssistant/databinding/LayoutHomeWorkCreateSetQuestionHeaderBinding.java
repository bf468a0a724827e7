/*
 * Binds the question-header layout, exposing its score and answer-sheet text views. inflate merges
 * the layout into the given parent and binds the parent, so the binding's root is owned by the
 * caller. bind checks tv_score before tv_set_answer_sheet. If both are absent, only tv_score is
 * reported, because the first failure ends the block.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class LayoutHomeWorkCreateSetQuestionHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSetAnswerSheet;

  private LayoutHomeWorkCreateSetQuestionHeaderBinding(@NonNull View rootView,
      @NonNull TextView tvScore, @NonNull TextView tvSetAnswerSheet) {
    this.rootView = rootView;
    this.tvScore = tvScore;
    this.tvSetAnswerSheet = tvSetAnswerSheet;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkCreateSetQuestionHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_home_work_create_set_question_header, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutHomeWorkCreateSetQuestionHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_score;
      // The cast runs before the null check, so a view with this id that is not a TextView throws
      // ClassCastException rather than the missing-view error.
      TextView tvScore = (TextView) rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_set_answer_sheet;
      TextView tvSetAnswerSheet = (TextView) rootView.findViewById(id);
      if (tvSetAnswerSheet == null) {
        break missingId;
      }

      // Both views were found; rootView itself is kept as the root, so getRoot returns the
      // caller's parent when built by inflate.
      return new LayoutHomeWorkCreateSetQuestionHeaderBinding(rootView, tvScore, tvSetAnswerSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
