/*
 * Binds the exam function bar: a button container, a constraint group, six styled text buttons and
 * a divider line. inflate places the layout's contents inside the given parent and binds that
 * parent, so the root is not created here. bind looks up nine ids in the order the fields are
 * declared and constructs the binding only when every one resolves. Otherwise the first missing id
 * is reported by resource name.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class LayoutHomeWorkExamFuncBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Looked up by R.id.cl_all_bth, not an id matching the field name, so renaming the id in the
   * layout must be matched in bind rather than in this field.
   */
  @NonNull
  public final ConstraintLayout allButtonLayout;

  /**
   * A ConstraintLayout Group only controls properties such as visibility of the views it
   * references; it is not a parent of those views.
   */
  @NonNull
  public final Group functionGroup;

  @NonNull
  public final SuperTextView stvStuError;

  @NonNull
  public final SuperTextView stvStuGood;

  @NonNull
  public final SuperTextView stvStuProblem;

  @NonNull
  public final SuperTextView stvStuProblemSingle;

  @NonNull
  public final SuperTextView stvStuVoice;

  @NonNull
  public final SuperTextView stvToggle;

  @NonNull
  public final View viewLine;

  private LayoutHomeWorkExamFuncBinding(@NonNull View rootView,
      @NonNull ConstraintLayout allButtonLayout, @NonNull Group functionGroup,
      @NonNull SuperTextView stvStuError, @NonNull SuperTextView stvStuGood,
      @NonNull SuperTextView stvStuProblem, @NonNull SuperTextView stvStuProblemSingle,
      @NonNull SuperTextView stvStuVoice, @NonNull SuperTextView stvToggle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.allButtonLayout = allButtonLayout;
    this.functionGroup = functionGroup;
    this.stvStuError = stvStuError;
    this.stvStuGood = stvStuGood;
    this.stvStuProblem = stvStuProblem;
    this.stvStuProblemSingle = stvStuProblemSingle;
    this.stvStuVoice = stvStuVoice;
    this.stvToggle = stvToggle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkExamFuncBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against a null parent despite the annotation, since inflating into and binding a null
    // parent cannot succeed.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_home_work_exam_func, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutHomeWorkExamFuncBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cl_all_bth;
      ConstraintLayout allButtonLayout = (ConstraintLayout) rootView.findViewById(id);
      if (allButtonLayout == null) {
        break missingId;
      }

      id = R.id.group_function;
      Group functionGroup = (Group) rootView.findViewById(id);
      if (functionGroup == null) {
        break missingId;
      }

      id = R.id.stv_stu_error;
      SuperTextView stvStuError = (SuperTextView) rootView.findViewById(id);
      if (stvStuError == null) {
        break missingId;
      }

      id = R.id.stv_stu_good;
      SuperTextView stvStuGood = (SuperTextView) rootView.findViewById(id);
      if (stvStuGood == null) {
        break missingId;
      }

      id = R.id.stv_stu_problem;
      SuperTextView stvStuProblem = (SuperTextView) rootView.findViewById(id);
      if (stvStuProblem == null) {
        break missingId;
      }

      id = R.id.stv_stu_problem_single;
      SuperTextView stvStuProblemSingle = (SuperTextView) rootView.findViewById(id);
      if (stvStuProblemSingle == null) {
        break missingId;
      }

      id = R.id.stv_stu_voice;
      SuperTextView stvStuVoice = (SuperTextView) rootView.findViewById(id);
      if (stvStuVoice == null) {
        break missingId;
      }

      id = R.id.stv_toggle;
      SuperTextView stvToggle = (SuperTextView) rootView.findViewById(id);
      if (stvToggle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Looked up as a plain View, so any widget type with this id is accepted; only its absence
      // fails.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new LayoutHomeWorkExamFuncBinding(rootView, allButtonLayout, functionGroup,
          stvStuError, stvStuGood, stvStuProblem, stvStuProblemSingle, stvStuVoice, stvToggle,
          viewLine);
    }
    // id here is whichever lookup failed first; for example, a layout lacking only stv_toggle
    // reaches this line with R.id.stv_toggle after seven successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
