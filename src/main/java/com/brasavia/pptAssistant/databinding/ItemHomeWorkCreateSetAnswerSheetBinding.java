/*
 * Binds the answer-sheet row, exposing one ImageView and one TextView under a ConstraintLayout
 * root. bind resolves both by id in order and throws naming the first missing id, and the inflate
 * overloads only create the row and call bind.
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

public final class ItemHomeWorkCreateSetAnswerSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUploadAnswer;

  @NonNull
  public final TextView qaList;

  private ItemHomeWorkCreateSetAnswerSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivUploadAnswer, @NonNull TextView qaList) {
    this.rootView = rootView;
    this.ivUploadAnswer = ivUploadAnswer;
    this.qaList = qaList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkCreateSetAnswerSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCreateSetAnswerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.item_home_work_create_set_answer_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCreateSetAnswerSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ivUploadAnswer is looked up under the id imageView6; the field name and the id differ, so
      // both must be kept in step when the layout changes.
      id = R.id.imageView6;
      ImageView ivUploadAnswer = rootView.findViewById(id);
      if (ivUploadAnswer == null) {
        break missingId;
      }

      id = R.id.tv_question_type;
      // qaList is taken from the id tv_question_type; code that uses qaList is working with that
      // view.
      TextView qaList = rootView.findViewById(id);
      if (qaList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemHomeWorkCreateSetAnswerSheetBinding((ConstraintLayout) rootView,
          ivUploadAnswer, qaList);
    }
    // Example: if imageView6 is found but tv_question_type is not, id is R.id.tv_question_type and
    // its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
