/*
 * Wraps the item_home_work_statistics_details_student layout, a ConstraintLayout root with a
 * single student-name text, and fails in bind with the missing id's name if that text view is
 * absent.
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

import com.brasavia.pptAssistant.R;

public final class ItemHomeWorkStatisticsDetailsStudentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child view this binding exposes; every other view in the layout is reached through
   * getRoot.
   */
  @NonNull
  public final TextView tvStudentName;

  private ItemHomeWorkStatisticsDetailsStudentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkStatisticsDetailsStudentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkStatisticsDetailsStudentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the item view, which bind expects.
    View root = inflater.inflate(R.layout.item_home_work_statistics_details_student, parent, false);
    if (attachToParent) {
      // A null parent here, with attachToParent true, throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkStatisticsDetailsStudentBinding bind(@NonNull View rootView) {
    // With only one required view, no labelled block is needed: the check and the throw sit
    // inline.
    int id = R.id.tv_student_name;
    TextView tvStudentName = rootView.findViewById(id);
    if (tvStudentName == null) {
      // Uses the resource name of R.id.tv_student_name in the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast comes after the lookup, so a non-ConstraintLayout root fails here with
    // ClassCastException.
    return new ItemHomeWorkStatisticsDetailsStudentBinding((ConstraintLayout) rootView,
        tvStudentName);
  }
}
