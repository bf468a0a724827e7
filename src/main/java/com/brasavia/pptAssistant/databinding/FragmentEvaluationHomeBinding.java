/*
 * Binds R.layout.fragment_evaluation_home to typed references: inflate creates the tree and passes
 * its root to bind, which looks up nineteen views, among them a select-all CheckBox, bottom bars,
 * class selection and search rows, a MagicIndicator, a NoScrollViewPager, the CommonHeadView
 * header and several text views. bind returns an instance only when every lookup succeeds and
 * otherwise throws naming the first missing id, so the public fields are never null, and getRoot
 * returns the RelativeLayout the search started from.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentEvaluationHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox chooseAll;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final ImageView selectClassIcon;

  @NonNull
  public final LinearLayout classReport;

  @NonNull
  public final LinearLayout multiStudent;

  @NonNull
  public final LinearLayout search;

  @NonNull
  public final LinearLayout selectClass;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RelativeLayout bottomEvaluation;

  @NonNull
  public final RelativeLayout function;

  @NonNull
  public final CommonHeadView title;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView evaluation;

  @NonNull
  public final TextView evaluationMulti;

  @NonNull
  public final TextView report;

  @NonNull
  public final TextView selectClassText;

  @NonNull
  public final TextView sort;

  /**
   * Filled from the viewPager id, so the view stored there in the layout must be a
   * NoScrollViewPager.
   */
  @NonNull
  public final NoScrollViewPager pager;

  /**
   * Private so that only bind, after all nineteen lookups succeed, creates an instance.
   */
  private FragmentEvaluationHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox chooseAll, @NonNull ConstraintLayout bottom,
      @NonNull FrameLayout bottomFrame, @NonNull ImageView selectClassIcon,
      @NonNull LinearLayout classReport, @NonNull LinearLayout multiStudent,
      @NonNull LinearLayout search, @NonNull LinearLayout selectClass,
      @NonNull MagicIndicator magicIndicator, @NonNull RelativeLayout bottomEvaluation,
      @NonNull RelativeLayout function, @NonNull CommonHeadView title, @NonNull TextView cancel,
      @NonNull TextView evaluation, @NonNull TextView evaluationMulti, @NonNull TextView report,
      @NonNull TextView selectClassText, @NonNull TextView sort, @NonNull NoScrollViewPager pager) {
    this.rootView = rootView;
    this.chooseAll = chooseAll;
    this.bottom = bottom;
    this.bottomFrame = bottomFrame;
    this.selectClassIcon = selectClassIcon;
    this.classReport = classReport;
    this.multiStudent = multiStudent;
    this.search = search;
    this.selectClass = selectClass;
    this.magicIndicator = magicIndicator;
    this.bottomEvaluation = bottomEvaluation;
    this.function = function;
    this.title = title;
    this.cancel = cancel;
    this.evaluation = evaluation;
    this.evaluationMulti = evaluationMulti;
    this.report = report;
    this.selectClassText = selectClassText;
    this.sort = sort;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvaluationHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root takes no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluationHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand keeps root equal to the layout's RelativeLayout
    // instead of the parent; parent must be non-null when attachToParent is true, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_evaluation_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluationHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Order matters only for the message: the first id found missing, starting with
      // cb_choose_all, is the one reported.
      id = R.id.cb_choose_all;
      CheckBox chooseAll = rootView.findViewById(id);
      if (chooseAll == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout bottomFrame = rootView.findViewById(id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.iv_select_class;
      ImageView selectClassIcon = rootView.findViewById(id);
      if (selectClassIcon == null) {
        break missingId;
      }

      id = R.id.ll_class_report;
      LinearLayout classReport = rootView.findViewById(id);
      if (classReport == null) {
        break missingId;
      }

      id = R.id.ll_multi_student;
      LinearLayout multiStudent = rootView.findViewById(id);
      if (multiStudent == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.ll_select_class;
      LinearLayout selectClass = rootView.findViewById(id);
      if (selectClass == null) {
        break missingId;
      }

      // The id is mMagicIndicator while the field is magicIndicator; the view must be a
      // MagicIndicator or assignment throws ClassCastException.
      id = R.id.mMagicIndicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rl_bottom_evaluation;
      RelativeLayout bottomEvaluation = rootView.findViewById(id);
      if (bottomEvaluation == null) {
        break missingId;
      }

      id = R.id.rl_function;
      RelativeLayout function = rootView.findViewById(id);
      if (function == null) {
        break missingId;
      }

      // rl_title is a CommonHeadView here, as in FragmentEvaluationGroupSelectStuBinding, but a
      // RelativeLayout in FragmentEvaluationDialogBinding, so each layout's own view type must
      // match its binding.
      id = R.id.rl_title;
      CommonHeadView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_evaluation;
      TextView evaluation = rootView.findViewById(id);
      if (evaluation == null) {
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

      id = R.id.tv_select_class;
      TextView selectClassText = rootView.findViewById(id);
      if (selectClassText == null) {
        break missingId;
      }

      // sort is a plain TextView here, unlike the SuperTextView that
      // FragmentEvaluationGroupSelectStuBinding expects under tv_sort.
      id = R.id.tv_sort;
      TextView sort = rootView.findViewById(id);
      if (sort == null) {
        break missingId;
      }

      // The final lookup; passing this check means all nineteen views were found.
      id = R.id.viewPager;
      NoScrollViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // The cast requires the root handed to bind to be a RelativeLayout.
      return new FragmentEvaluationHomeBinding((RelativeLayout) rootView, chooseAll, bottom,
          bottomFrame, selectClassIcon, classReport, multiStudent, search, selectClass,
          magicIndicator, bottomEvaluation, function, title, cancel, evaluation, evaluationMulti,
          report, selectClassText, sort, pager);
    }
    // For example, if only tv_cancel is absent, id is still R.id.tv_cancel here and the message
    // names it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
