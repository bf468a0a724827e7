/*
 * Binds a ConstraintLayout item with three Guidelines and three TextViews, so callers can set the
 * row's texts and reach its guides directly. inflate creates the tree without attaching it,
 * optionally adds it to parent, then calls bind. bind checks guideline_1, guideline_2,
 * guideline_3, tv_knowledge_point, tv_score_average and tv_sort in that order. It builds the
 * object only when all six exist and otherwise throws, naming the first one missing.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemHomeWorkKnowledgePointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline fields drop the underscore of their ids: guideline1 comes from guideline_1,
   * guideline2 from guideline_2 and guideline3 from guideline_3.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  /**
   * The text fields drop the tv_ prefix: knowledgePoint from tv_knowledge_point, scoreAverage from
   * tv_score_average and sort from tv_sort.
   */
  @NonNull
  public final TextView knowledgePoint;

  @NonNull
  public final TextView scoreAverage;

  @NonNull
  public final TextView sort;

  private ItemHomeWorkKnowledgePointBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull TextView knowledgePoint, @NonNull TextView scoreAverage, @NonNull TextView sort) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.knowledgePoint = knowledgePoint;
    this.scoreAverage = scoreAverage;
    this.sort = sort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkKnowledgePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps parent's layout parameters while leaving attachment to the step below.
    View root = inflater.inflate(R.layout.item_home_work_knowledge_point, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkKnowledgePointBinding bind(@NonNull View rootView) {
    // On the first missing view, the id left in "id" names it in the exception.
    int id;
    missingId: {
      // Guidelines are checked before the text views, so a layout lacking both guideline_2 and
      // tv_sort reports guideline_2.
      id = R.id.guideline_1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline_2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline_3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.tv_knowledge_point;
      TextView knowledgePoint = rootView.findViewById(id);
      if (knowledgePoint == null) {
        break missingId;
      }

      id = R.id.tv_score_average;
      TextView scoreAverage = rootView.findViewById(id);
      if (scoreAverage == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView sort = rootView.findViewById(id);
      if (sort == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all six lookups succeed; a root of another type
      // throws ClassCastException here.
      return new ItemHomeWorkKnowledgePointBinding((ConstraintLayout) rootView, guideline1,
          guideline2, guideline3, knowledgePoint, scoreAverage, sort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemHomeWorkKnowledgePointBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree whose root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }
}
