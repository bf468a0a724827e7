/*
 * Binds R.layout.fragment_evaluation_group_select_stu to typed references: inflate creates the
 * tree and hands its root to bind, which looks up thirteen views, among them a select-all
 * CheckBox, a bottom bar, group selection controls, report and multi-student rows, the
 * CommonHeadView header, a RecyclerView and several text views including a SuperTextView. Only a
 * complete set yields an instance, so its public fields are all non-null, and getRoot returns the
 * RelativeLayout root.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

public final class FragmentEvaluationGroupSelectStuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox chooseAll;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ImageView selectGroupIcon;

  @NonNull
  public final LinearLayout groupReport;

  @NonNull
  public final LinearLayout multiStudent;

  @NonNull
  public final LinearLayout selectGroup;

  @NonNull
  public final RelativeLayout function;

  @NonNull
  public final CommonHeadView title;

  @NonNull
  public final RecyclerView studentList;

  @NonNull
  public final TextView evaluationMulti;

  @NonNull
  public final TextView report;

  @NonNull
  public final TextView selectGroupText;

  @NonNull
  public final SuperTextView sort;

  /**
   * Private and called only from bind once all thirteen lookups have returned a view.
   */
  private FragmentEvaluationGroupSelectStuBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox chooseAll, @NonNull ConstraintLayout bottomBar,
      @NonNull ImageView selectGroupIcon, @NonNull LinearLayout groupReport,
      @NonNull LinearLayout multiStudent, @NonNull LinearLayout selectGroup,
      @NonNull RelativeLayout function, @NonNull CommonHeadView title,
      @NonNull RecyclerView studentList, @NonNull TextView evaluationMulti, @NonNull TextView report,
      @NonNull TextView selectGroupText, @NonNull SuperTextView sort) {
    this.rootView = rootView;
    this.chooseAll = chooseAll;
    this.bottomBar = bottomBar;
    this.selectGroupIcon = selectGroupIcon;
    this.groupReport = groupReport;
    this.multiStudent = multiStudent;
    this.selectGroup = selectGroup;
    this.function = function;
    this.title = title;
    this.studentList = studentList;
    this.evaluationMulti = evaluationMulti;
    this.report = report;
    this.selectGroupText = selectGroupText;
    this.sort = sort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvaluationGroupSelectStuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluationGroupSelectStuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's own RelativeLayout, not the parent, which the
    // inflater would return if it attached the view; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_evaluation_group_select_stu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluationGroupSelectStuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // cb_choose_all is checked first, so a layout missing it reports that id even if later views
      // are missing too.
      id = R.id.cb_choose_all;
      CheckBox chooseAll = rootView.findViewById(id);
      if (chooseAll == null) {
        break missingId;
      }

      id = R.id.cl_bottom_bar;
      ConstraintLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.iv_select_group;
      ImageView selectGroupIcon = rootView.findViewById(id);
      if (selectGroupIcon == null) {
        break missingId;
      }

      id = R.id.ll_group_report;
      LinearLayout groupReport = rootView.findViewById(id);
      if (groupReport == null) {
        break missingId;
      }

      id = R.id.ll_multi_student;
      LinearLayout multiStudent = rootView.findViewById(id);
      if (multiStudent == null) {
        break missingId;
      }

      id = R.id.ll_select_group;
      LinearLayout selectGroup = rootView.findViewById(id);
      if (selectGroup == null) {
        break missingId;
      }

      id = R.id.rl_function;
      RelativeLayout function = rootView.findViewById(id);
      if (function == null) {
        break missingId;
      }

      // rl_title must be a CommonHeadView in this layout; another view class there fails with
      // ClassCastException on assignment rather than reaching the null check.
      id = R.id.rl_title;
      CommonHeadView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // rv_student_list feeds studentList; removing or renaming this id in the layout makes every
      // bind call throw.
      id = R.id.rv_student_list;
      RecyclerView studentList = rootView.findViewById(id);
      if (studentList == null) {
        break missingId;
      }

      id = R.id.tv_evaluation_multi;
      TextView evaluationMulti = rootView.findViewById(id);
      if (evaluationMulti == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView report = rootView.findViewById(id);
      if (report == null) {
        break missingId;
      }

      id = R.id.tv_select_group;
      TextView selectGroupText = rootView.findViewById(id);
      if (selectGroupText == null) {
        break missingId;
      }

      // The last lookup; sort must be a SuperTextView, and getting past this check means all
      // thirteen views exist.
      id = R.id.tv_sort;
      SuperTextView sort = rootView.findViewById(id);
      if (sort == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout or this cast throws ClassCastException.
      return new FragmentEvaluationGroupSelectStuBinding((RelativeLayout) rootView, chooseAll,
          bottomBar, selectGroupIcon, groupReport, multiStudent, selectGroup, function, title,
          studentList, evaluationMulti, report, selectGroupText, sort);
    }
    // id still holds the first missing lookup, for example R.id.tv_report if that view alone is
    // absent, and getResourceName turns it into package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
