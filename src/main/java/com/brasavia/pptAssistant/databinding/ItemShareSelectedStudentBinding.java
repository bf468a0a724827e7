/*
 * Binds the item_share_selected_student layout, a ConstraintLayout root holding a Guideline, an
 * ImageView and two TextViews, into a holder of final view references. inflate and
 * inflateWithParent inflate the layout and pass the root to bind, which can also wrap an existing
 * view. bind looks up guideline1, iv_delete, tv_class_name and tv_student_name in that order. It
 * also exposes the root a second time as rootCopy, and throws naming the first id it cannot find.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemShareSelectedStudentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up in bind under R.id.guideline1.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootCopy;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvStudentName;

  private ItemShareSelectedStudentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView ivDelete,
      @NonNull ConstraintLayout rootCopy, @NonNull TextView tvClassName,
      @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivDelete = ivDelete;
    this.rootCopy = rootCopy;
    this.tvClassName = tvClassName;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareSelectedStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ItemShareSelectedStudentBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View itemView = inflater.inflate(R.layout.item_share_selected_student, parent, false);
    if (attachToParent) {
      parent.addView(itemView);
    }
    return bind(itemView);
  }

  @NonNull
  public static ItemShareSelectedStudentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideline1;
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      // This cast sits between the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after guideline1 and iv_delete were found.
      ConstraintLayout rootCopy = (ConstraintLayout) rootView;

      id = R.id.tv_class_name;
      TextView tvClassName = (TextView) rootView.findViewById(id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_student_name;
      TextView tvStudentName = (TextView) rootView.findViewById(id);
      if (tvStudentName == null) {
        break missingId;
      }

      return new ItemShareSelectedStudentBinding((ConstraintLayout) rootView, guideline, ivDelete,
          rootCopy, tvClassName, tvStudentName);
    }
    // If, say, iv_delete is missing, the guideline1 lookup has already succeeded and id holds
    // R.id.iv_delete, so the message names iv_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
