/*
 * Binds the item_stu_submit layout, a ConstraintLayout root with three SuperTextView children,
 * into a holder of final view references. inflate passes no parent to inflateWithParent, both
 * reach bind, and bind can also wrap a view that is already inflated. bind looks the children up
 * as iv_correct_mask, iv_question_mask, stv_stu_name, and at the first one not found throws an
 * exception naming its id.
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

public final class ItemStuSubmitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView ivCorrectMask;

  @NonNull
  public final SuperTextView ivQuestionMask;

  @NonNull
  public final SuperTextView stvStuName;

  private ItemStuSubmitBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView ivCorrectMask, @NonNull SuperTextView ivQuestionMask,
      @NonNull SuperTextView stvStuName) {
    this.rootView = rootView;
    this.ivCorrectMask = ivCorrectMask;
    this.ivQuestionMask = ivQuestionMask;
    this.stvStuName = stvStuName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStuSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ItemStuSubmitBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the item root itself, which bind needs; addView
    // attaches it separately when asked.
    View itemView = inflater.inflate(R.layout.item_stu_submit, parent, false);
    if (attachToParent) {
      parent.addView(itemView);
    }
    return bind(itemView);
  }

  @NonNull
  public static ItemStuSubmitBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and lands on the throw, with id holding the
    // failed lookup.
    missingId: {
      id = R.id.iv_correct_mask;
      SuperTextView ivCorrectMask = (SuperTextView) rootView.findViewById(id);
      if (ivCorrectMask == null) {
        break missingId;
      }

      id = R.id.iv_question_mask;
      SuperTextView ivQuestionMask = (SuperTextView) rootView.findViewById(id);
      if (ivQuestionMask == null) {
        break missingId;
      }

      id = R.id.stv_stu_name;
      SuperTextView stvStuName = (SuperTextView) rootView.findViewById(id);
      if (stvStuName == null) {
        break missingId;
      }

      // All three children were found; the root cast requires a ConstraintLayout.
      return new ItemStuSubmitBinding((ConstraintLayout) rootView, ivCorrectMask, ivQuestionMask,
          stvStuName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
