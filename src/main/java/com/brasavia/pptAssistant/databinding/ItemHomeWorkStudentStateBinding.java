/*
 * Binds the item_home_work_student_state layout to typed fields: four TextViews, a SuperTextView,
 * a bottom line view and three guidelines. inflate creates the tree without attaching it,
 * optionally adds it to parent, then calls bind. bind looks up each id and aborts with a
 * NullPointerException naming the first absent one. Field names differ from ids here:
 * guideline_center becomes centerGuideline and stv_redo becomes redo, so searching the code by id
 * will not find the field.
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

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class ItemHomeWorkStudentStateBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are looked up in the order center, end, start, so if several are missing only the
   * first in that order is named in the exception.
   */
  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Bound from id stv_redo; like the other fields it is public final, so a caller cannot swap a
   * view after bind.
   */
  @NonNull
  public final SuperTextView redo;

  @NonNull
  public final TextView tvCorrectName;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvStuName;

  @NonNull
  public final TextView tvSubmitTime;

  @NonNull
  public final View viewBottomLine;

  private ItemHomeWorkStudentStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerGuideline, @NonNull Guideline endGuideline,
      @NonNull Guideline startGuideline, @NonNull SuperTextView redo,
      @NonNull TextView tvCorrectName, @NonNull TextView tvScore, @NonNull TextView tvStuName,
      @NonNull TextView tvSubmitTime, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.redo = redo;
    this.tvCorrectName = tvCorrectName;
    this.tvScore = tvScore;
    this.tvStuName = tvStuName;
    this.tvSubmitTime = tvSubmitTime;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkStudentStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkStudentStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the call returns the new row itself, which bind expects to be
    // the ConstraintLayout root.
    View root = inflater.inflate(R.layout.item_home_work_student_state, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null one this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkStudentStateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.guideline_center;
      Guideline centerGuideline = rootView.findViewById(id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline endGuideline = rootView.findViewById(id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline startGuideline = rootView.findViewById(id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.stv_redo;
      SuperTextView redo = rootView.findViewById(id);
      if (redo == null) {
        break missingId;
      }

      id = R.id.tv_correct_name;
      TextView tvCorrectName = rootView.findViewById(id);
      if (tvCorrectName == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_stu_name;
      TextView tvStuName = rootView.findViewById(id);
      if (tvStuName == null) {
        break missingId;
      }

      id = R.id.tv_submit_time;
      TextView tvSubmitTime = rootView.findViewById(id);
      if (tvSubmitTime == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = rootView.findViewById(id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // The lookups only read the tree, so a failed bind leaves the views exactly as inflated.
      return new ItemHomeWorkStudentStateBinding((ConstraintLayout) rootView, centerGuideline,
          endGuideline, startGuideline, redo, tvCorrectName, tvScore, tvStuName, tvSubmitTime,
          viewBottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
