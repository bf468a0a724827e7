/*
 * Binds the exam mask layout, whose root is a ConstraintLayout. inflate always inflates without
 * attaching, then optionally adds the new root to parent itself, and binds that new root. bind
 * requires the root to be a ConstraintLayout and then finds two finger images, stv_i_know and a
 * divider. contentLayout is the root view itself, so it needs no lookup and can never be the
 * missing id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class LayoutHomeWorkExamMaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivFingerLeft;

  @NonNull
  public final ImageView ivFingerRight;

  @NonNull
  public final SuperTextView stvIKnow;

  @NonNull
  public final View viewLine;

  private LayoutHomeWorkExamMaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivFingerLeft,
      @NonNull ImageView ivFingerRight, @NonNull SuperTextView stvIKnow, @NonNull View viewLine) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivFingerLeft = ivFingerLeft;
    this.ivFingerRight = ivFingerRight;
    this.stvIKnow = stvIKnow;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkExamMaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeWorkExamMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the inflater use parent to build the root's
    // layout params, while leaving the add to the step below.
    View root = inflater.inflate(R.layout.layout_home_work_exam_mask, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeWorkExamMaskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Casting the root first means a root of another type throws ClassCastException before any
      // lookup.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.iv_finger_left;
      ImageView ivFingerLeft = (ImageView) rootView.findViewById(id);
      if (ivFingerLeft == null) {
        break missingId;
      }

      id = R.id.iv_finger_right;
      ImageView ivFingerRight = (ImageView) rootView.findViewById(id);
      if (ivFingerRight == null) {
        break missingId;
      }

      id = R.id.stv_i_know;
      SuperTextView stvIKnow = (SuperTextView) rootView.findViewById(id);
      if (stvIKnow == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new LayoutHomeWorkExamMaskBinding((ConstraintLayout) rootView, contentLayout,
          ivFingerLeft, ivFingerRight, stvIKnow, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
