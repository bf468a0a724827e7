/*
 * Binds a ConstraintLayout item with two SuperTextViews, tv_stu_score and tv_total_score, exposed
 * as stuScore and totalScore. inflate builds the tree and calls bind. bind resolves the two ids in
 * that order and throws naming the first one missing.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class ItemHomeWorkKeyScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * From tv_stu_score, unlike the stuScore of ItemHomeWorkKeyExamScoreBinding, which reads
   * stv_stu_score.
   */
  @NonNull
  public final SuperTextView stuScore;

  @NonNull
  public final SuperTextView totalScore;

  private ItemHomeWorkKeyScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView stuScore, @NonNull SuperTextView totalScore) {
    this.rootView = rootView;
    this.stuScore = stuScore;
    this.totalScore = totalScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkKeyScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; the next step attaches it only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_work_key_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkKeyScoreBinding bind(@NonNull View rootView) {
    // On the first missing view, the id left in "id" names it in the exception.
    int id;
    missingId: {
      // If both ids are missing, this one is reported because it is checked first.
      id = R.id.tv_stu_score;
      SuperTextView stuScore = rootView.findViewById(id);
      if (stuScore == null) {
        break missingId;
      }

      id = R.id.tv_total_score;
      SuperTextView totalScore = rootView.findViewById(id);
      if (totalScore == null) {
        break missingId;
      }

      // Created only after both lookups succeed; a root that is not a ConstraintLayout fails at
      // the cast.
      return new ItemHomeWorkKeyScoreBinding((ConstraintLayout) rootView, stuScore, totalScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemHomeWorkKeyScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree with no parent layout parameters.
    return inflate(inflater, null, false);
  }
}
