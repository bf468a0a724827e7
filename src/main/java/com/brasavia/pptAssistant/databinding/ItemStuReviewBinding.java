/*
 * Binds the item_stu_review layout, a ConstraintLayout root with two SuperTextView children, into
 * a holder of final view references. inflate and inflateWithParent inflate the layout and hand its
 * root to bind, which also accepts an existing view. bind looks up iv_mask before stv_stu_name,
 * stops at the first one that is missing, and throws an exception that names it.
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

public final class ItemStuReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView ivMask;

  @NonNull
  public final SuperTextView stvStuName;

  private ItemStuReviewBinding(@NonNull ConstraintLayout rootView, @NonNull SuperTextView ivMask,
      @NonNull SuperTextView stvStuName) {
    this.rootView = rootView;
    this.ivMask = ivMask;
    this.stvStuName = stvStuName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStuReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ItemStuReviewBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View itemView = inflater.inflate(R.layout.item_stu_review, parent, false);
    if (attachToParent) {
      parent.addView(itemView);
    }
    return bind(itemView);
  }

  @NonNull
  public static ItemStuReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_mask;
      // If a view with this id exists but is not a SuperTextView, this line throws
      // ClassCastException instead of the missing-view exception.
      SuperTextView ivMask = (SuperTextView) rootView.findViewById(id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.stv_stu_name;
      SuperTextView stvStuName = (SuperTextView) rootView.findViewById(id);
      if (stvStuName == null) {
        break missingId;
      }

      return new ItemStuReviewBinding((ConstraintLayout) rootView, ivMask, stvStuName);
    }
    // getResourceName converts the saved id into its full resource name for the message; if only
    // the stv_stu_name lookup failed, that is R.id.stv_stu_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
