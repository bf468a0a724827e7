/*
 * Wraps the item_home_work_correct_class_select layout so callers get typed references to its
 * guideline, two class-name text views, the correct-number text view and the line view without
 * looking each one up. Both inflate overloads end in bind, which finds every child by ID once and
 * passes them to the private constructor. After that the fields never change, so one binding can
 * be kept for each inflated item. bind requires the layout's root to be a ConstraintLayout and
 * throws if a required child is absent.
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

/**
 * item_home_work_correct_class_select.xml
 */
public final class ItemHomeWorkCorrectClassSelectBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView className;

  @NonNull
  public final TextView classNameLeft;

  @NonNull
  public final TextView correctNumber;

  @NonNull
  public final View line;

  private ItemHomeWorkCorrectClassSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull TextView className, @NonNull TextView classNameLeft,
      @NonNull TextView correctNumber, @NonNull View line) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.className = className;
    this.classNameLeft = classNameLeft;
    this.correctNumber = correctNumber;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkCorrectClassSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, and attachToParent false
    // keeps the null parent from being dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCorrectClassSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root; attaching happens
    // separately below, and with attachToParent true a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_home_work_correct_class_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCorrectClassSelectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.guideline_center;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tv_class_name_center;
      TextView className = rootView.findViewById(id);
      if (className == null) {
        break missingId;
      }

      id = R.id.tv_class_name_left;
      TextView classNameLeft = rootView.findViewById(id);
      if (classNameLeft == null) {
        break missingId;
      }

      id = R.id.tv_correct_number;
      TextView correctNumber = rootView.findViewById(id);
      if (correctNumber == null) {
        break missingId;
      }

      id = R.id.view_line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind is given a view that is not a
      // ConstraintLayout.
      return new ItemHomeWorkCorrectClassSelectBinding((ConstraintLayout) rootView, guideline,
          className, classNameLeft, correctNumber, line);
    }
    // id still holds the ID that failed; for example, a missing tv_class_name_left gives a message
    // ending in its full resource name, in the form package:id/tv_class_name_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
