/*
 * Gives typed access to the three views of the item_home_work_look_micro_course layout: one
 * SuperTextView and two TextViews. inflate builds the layout and passes its root to bind. bind
 * finds each view by ID and constructs the binding only when all three exist; otherwise it throws
 * with the name of the first absent ID.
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

public final class ItemHomeWorkLookMicroCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView addMicroCourseButton;

  @NonNull
  public final TextView microCountText;

  @NonNull
  public final TextView microTitleText;

  private ItemHomeWorkLookMicroCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView addMicroCourseButton, @NonNull TextView microCountText,
      @NonNull TextView microTitleText) {
    this.rootView = rootView;
    this.addMicroCourseButton = addMicroCourseButton;
    this.microCountText = microCountText;
    this.microTitleText = microTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkLookMicroCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkLookMicroCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root, and any requested attaching is
    // done by the addView call that follows.
    View root = inflater.inflate(R.layout.item_home_work_look_micro_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkLookMicroCourseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order stv_add_micro_course, tv_micro_count, tv_micro_title, and the first
    // null one breaks out with id still set to it. So a layout lacking both count and title
    // reports only tv_micro_count.
    missingId: {
      id = R.id.stv_add_micro_course;
      SuperTextView addMicroCourseButton = rootView.findViewById(id);
      if (addMicroCourseButton == null) {
        break missingId;
      }

      id = R.id.tv_micro_count;
      TextView microCountText = rootView.findViewById(id);
      if (microCountText == null) {
        break missingId;
      }

      id = R.id.tv_micro_title;
      TextView microTitleText = rootView.findViewById(id);
      if (microTitleText == null) {
        break missingId;
      }

      // The cast means bind also fails when the root is not a ConstraintLayout, with
      // ClassCastException rather than the missing-ID message.
      return new ItemHomeWorkLookMicroCourseBinding((ConstraintLayout) rootView,
          addMicroCourseButton, microCountText, microTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
