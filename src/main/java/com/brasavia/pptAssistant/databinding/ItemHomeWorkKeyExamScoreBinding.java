/*
 * Binds a ConstraintLayout item carrying two SuperTextViews, stv_clear and stv_stu_score, exposed
 * as clear and stuScore. bind resolves them in that order, so when both are absent the exception
 * names stv_clear. A tree from inflate is always passed through bind before any field is reached.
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

public final class ItemHomeWorkKeyExamScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Comes from stv_clear; like stuScore it must really be a SuperTextView, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final SuperTextView clear;

  @NonNull
  public final SuperTextView stuScore;

  private ItemHomeWorkKeyExamScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView clear, @NonNull SuperTextView stuScore) {
    this.rootView = rootView;
    this.clear = clear;
    this.stuScore = stuScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkKeyExamScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView; with a non-null parent and false,
    // the root gets the parent's layout parameters but stays detached.
    View root = inflater.inflate(R.layout.item_home_work_key_exam_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkKeyExamScoreBinding bind(@NonNull View rootView) {
    // On the first missing view, the id left in "id" names it in the exception.
    int id;
    missingId: {
      id = R.id.stv_clear;
      SuperTextView clear = rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.stv_stu_score;
      SuperTextView stuScore = rootView.findViewById(id);
      if (stuScore == null) {
        break missingId;
      }

      // Built only after both lookups succeed; a root that is not a ConstraintLayout throws at
      // this cast.
      return new ItemHomeWorkKeyExamScoreBinding((ConstraintLayout) rootView, clear, stuScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemHomeWorkKeyExamScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached.
    return inflate(inflater, null, false);
  }
}
