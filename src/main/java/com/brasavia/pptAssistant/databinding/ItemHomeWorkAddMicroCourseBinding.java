/*
 * Binds the item_home_work_add_micro_course layout: a ConstraintLayout root with two
 * SuperTextViews and a title TextView. inflate builds the tree and calls bind. bind finds each
 * child by id and throws on the first one missing. Field names drop the stv_ and tv_ id prefixes,
 * so addMicroCourse maps to stv_add_micro_course, lookMicroCourse to stv_look_micro_course and
 * answerTitle to tv_answer_title.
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

public final class ItemHomeWorkAddMicroCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView addMicroCourse;

  @NonNull
  public final TextView answerTitle;

  @NonNull
  public final SuperTextView lookMicroCourse;

  private ItemHomeWorkAddMicroCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView addMicroCourse, @NonNull TextView answerTitle,
      @NonNull SuperTextView lookMicroCourse) {
    this.rootView = rootView;
    this.addMicroCourse = addMicroCourse;
    this.answerTitle = answerTitle;
    this.lookMicroCourse = lookMicroCourse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkAddMicroCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no container and no attaching, leaving the root without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkAddMicroCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, sets the root's layout params. Attaching with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_home_work_add_micro_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkAddMicroCourseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Checks run stv_add_micro_course, stv_look_micro_course, then tv_answer_title. That order,
      // not the field order, decides which id a missing-view error names when several are absent.
      id = R.id.stv_add_micro_course;
      // The assignment casts to SuperTextView. A view with this id of another class throws
      // ClassCastException here instead of reaching the missing-view path.
      SuperTextView addMicroCourse = rootView.findViewById(id);
      if (addMicroCourse == null) {
        break missingId;
      }

      id = R.id.stv_look_micro_course;
      SuperTextView lookMicroCourse = rootView.findViewById(id);
      if (lookMicroCourse == null) {
        break missingId;
      }

      id = R.id.tv_answer_title;
      TextView answerTitle = rootView.findViewById(id);
      if (answerTitle == null) {
        break missingId;
      }

      // The constructor order is add, title, look, which differs from the lookup order. Both
      // SuperTextView slots accept either view, so swapping them would compile and bind the wrong
      // button.
      return new ItemHomeWorkAddMicroCourseBinding((ConstraintLayout) rootView, addMicroCourse,
          answerTitle, lookMicroCourse);
    }
    // Reached only on a failed lookup. The message carries the resource name of the id that was
    // tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
