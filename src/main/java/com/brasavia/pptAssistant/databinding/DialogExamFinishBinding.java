/*
 * Binds dialog_exam_finish, a ConstraintLayout with a background image, a SuperTextView, and a tip
 * TextView. Both inflate overloads end in bind. bind finds the three children in order and throws,
 * naming the first missing id.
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

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class DialogExamFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the id iv_finish_bg.
   */
  @NonNull
  public final ImageView finishBackground;

  /**
   * A SuperTextView found by the id stv_look_report; a view with that id of another type fails
   * with a ClassCastException at the lookup.
   */
  @NonNull
  public final SuperTextView lookReportText;

  @NonNull
  public final TextView finishTipText;

  private DialogExamFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView finishBackground, @NonNull SuperTextView lookReportText,
      @NonNull TextView finishTipText) {
    this.rootView = rootView;
    this.finishBackground = finishBackground;
    this.lookReportText = lookReportText;
    this.finishTipText = finishTipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExamFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExamFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value, so bind can cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_exam_finish, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExamFinishBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so that its id can be reported.
    int id;
    // The order is iv_finish_bg, stv_look_report, tv_finish_tip. If the first two are present but
    // the tip is absent, id is left at tv_finish_tip when the block breaks.
    missingId: {
      id = R.id.iv_finish_bg;
      ImageView finishBackground = rootView.findViewById(id);
      if (finishBackground == null) {
        break missingId;
      }

      id = R.id.stv_look_report;
      SuperTextView lookReportText = rootView.findViewById(id);
      if (lookReportText == null) {
        break missingId;
      }

      id = R.id.tv_finish_tip;
      TextView finishTipText = rootView.findViewById(id);
      if (finishTipText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new DialogExamFinishBinding((ConstraintLayout) rootView, finishBackground,
          lookReportText, finishTipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
