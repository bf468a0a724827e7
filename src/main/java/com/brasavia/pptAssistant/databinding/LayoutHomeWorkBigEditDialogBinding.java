/*
 * Binds layout_home_work_big_edit_dialog, a RelativeLayout root with twenty-six required children:
 * two ConstraintLayouts, five EditTexts, ten LinearLayouts, two RadioButtons, six TextViews and
 * one plain View. Both inflate overloads end in bind, which resolves each child by id in a fixed
 * order and passes them all to the private constructor. If any lookup returns null, bind stops
 * there and throws a NullPointerException naming that id, so a binding object exists only when
 * every field is filled.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

/**
 * Instances come only from bind, because the constructor is private. Callers reach the children
 * through the public final fields.
 */
public final class LayoutHomeWorkBigEditDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object that was passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The two ConstraintLayouts come from cl_opinion_count and cl_opinion_type.
   */
  @NonNull
  public final ConstraintLayout clOpinionCount;

  @NonNull
  public final ConstraintLayout clOpinionType;

  /**
   * The five EditTexts, edt_each_score through edt_small_sort_min, are looked up in alphabetical
   * order of their ids, like every other field.
   */
  @NonNull
  public final EditText edtEachScore;

  @NonNull
  public final EditText edtHalfScore;

  @NonNull
  public final EditText edtQuestionName;

  @NonNull
  public final EditText edtSmallSortMax;

  @NonNull
  public final EditText edtSmallSortMin;

  /**
   * Ten LinearLayouts, ll_correct_type through ll_voice, each of which bind requires.
   */
  @NonNull
  public final LinearLayout llCorrectType;

  @NonNull
  public final LinearLayout llEachScore;

  @NonNull
  public final LinearLayout llFillEva;

  @NonNull
  public final LinearLayout llHalfScore;

  @NonNull
  public final LinearLayout llOpinionNum;

  @NonNull
  public final LinearLayout llOpinionType;

  @NonNull
  public final LinearLayout llQuestionName;

  @NonNull
  public final LinearLayout llScoreType;

  @NonNull
  public final LinearLayout llSmallSort;

  @NonNull
  public final LinearLayout llVoice;

  /**
   * Two RadioButtons, bound separately from rb_correct_type_by_big and rb_correct_type_by_small.
   */
  @NonNull
  public final RadioButton rbCorrectTypeByBig;

  @NonNull
  public final RadioButton rbCorrectTypeBySmall;

  /**
   * Six TextViews follow, tv_cancel through tv_title.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEachScore;

  @NonNull
  public final TextView tvOpinionCount;

  @NonNull
  public final TextView tvOpinionType;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so whatever view carries the id view passes the lookup with no narrowing
   * cast.
   */
  @NonNull
  public final View view;

  /**
   * Takes every view in the same order that bind finds them. The arguments are stored without
   * checks, because bind has already rejected nulls.
   */
  private LayoutHomeWorkBigEditDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clOpinionCount, @NonNull ConstraintLayout clOpinionType,
      @NonNull EditText edtEachScore, @NonNull EditText edtHalfScore,
      @NonNull EditText edtQuestionName, @NonNull EditText edtSmallSortMax,
      @NonNull EditText edtSmallSortMin, @NonNull LinearLayout llCorrectType,
      @NonNull LinearLayout llEachScore, @NonNull LinearLayout llFillEva,
      @NonNull LinearLayout llHalfScore, @NonNull LinearLayout llOpinionNum,
      @NonNull LinearLayout llOpinionType, @NonNull LinearLayout llQuestionName,
      @NonNull LinearLayout llScoreType, @NonNull LinearLayout llSmallSort,
      @NonNull LinearLayout llVoice, @NonNull RadioButton rbCorrectTypeByBig,
      @NonNull RadioButton rbCorrectTypeBySmall, @NonNull TextView tvCancel,
      @NonNull TextView tvEachScore, @NonNull TextView tvOpinionCount,
      @NonNull TextView tvOpinionType, @NonNull TextView tvSure, @NonNull TextView tvTitle,
      @NonNull View view) {
    // Plain field copies. Their order matches the parameter list, which matches the lookup order
    // in bind.
    this.rootView = rootView;
    this.clOpinionCount = clOpinionCount;
    this.clOpinionType = clOpinionType;
    this.edtEachScore = edtEachScore;
    this.edtHalfScore = edtHalfScore;
    this.edtQuestionName = edtQuestionName;
    this.edtSmallSortMax = edtSmallSortMax;
    this.edtSmallSortMin = edtSmallSortMin;
    this.llCorrectType = llCorrectType;
    this.llEachScore = llEachScore;
    this.llFillEva = llFillEva;
    this.llHalfScore = llHalfScore;
    this.llOpinionNum = llOpinionNum;
    this.llOpinionType = llOpinionType;
    this.llQuestionName = llQuestionName;
    this.llScoreType = llScoreType;
    this.llSmallSort = llSmallSort;
    this.llVoice = llVoice;
    this.rbCorrectTypeByBig = rbCorrectTypeByBig;
    this.rbCorrectTypeBySmall = rbCorrectTypeBySmall;
    this.tvCancel = tvCancel;
    this.tvEachScore = tvEachScore;
    this.tvOpinionCount = tvOpinionCount;
    this.tvOpinionType = tvOpinionType;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  /**
   * Declared to return RelativeLayout, which narrows the View return type of ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so layout_ attributes on the root are not turned into layout params and
   * nothing is attached.
   */
  @NonNull
  public static LayoutHomeWorkBigEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeWorkBigEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater uses parent only to create layout params
    // and leaves the adding to the step below.
    View root = inflater.inflate(R.layout.layout_home_work_big_edit_dialog, parent, false);
    // Requires a non-null parent when true. A null parent with true throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere, as long as that root is a RelativeLayout and holds
   * all twenty-six ids.
   */
  @NonNull
  public static LayoutHomeWorkBigEditDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each null check breaks out of this block, skipping the later lookups and the constructor
    // call, so control falls through to the error path.
    missingId: {
      // Ids are tried in alphabetical order of their names. For example, if both ll_voice and
      // tv_sure are missing, the message names ll_voice.
      id = R.id.cl_opinion_count;
      ConstraintLayout clOpinionCount = rootView.findViewById(id);
      if (clOpinionCount == null) {
        break missingId;
      }

      id = R.id.cl_opinion_type;
      ConstraintLayout clOpinionType = rootView.findViewById(id);
      if (clOpinionType == null) {
        break missingId;
      }

      // The generic return of findViewById is cast on assignment, so a view of another type under
      // this id fails here with ClassCastException.
      id = R.id.edt_each_score;
      EditText edtEachScore = rootView.findViewById(id);
      if (edtEachScore == null) {
        break missingId;
      }

      id = R.id.edt_half_score;
      EditText edtHalfScore = rootView.findViewById(id);
      if (edtHalfScore == null) {
        break missingId;
      }

      id = R.id.edt_question_name;
      EditText edtQuestionName = rootView.findViewById(id);
      if (edtQuestionName == null) {
        break missingId;
      }

      id = R.id.edt_small_sort_max;
      EditText edtSmallSortMax = rootView.findViewById(id);
      if (edtSmallSortMax == null) {
        break missingId;
      }

      id = R.id.edt_small_sort_min;
      EditText edtSmallSortMin = rootView.findViewById(id);
      if (edtSmallSortMin == null) {
        break missingId;
      }

      id = R.id.ll_correct_type;
      LinearLayout llCorrectType = rootView.findViewById(id);
      if (llCorrectType == null) {
        break missingId;
      }

      id = R.id.ll_each_score;
      LinearLayout llEachScore = rootView.findViewById(id);
      if (llEachScore == null) {
        break missingId;
      }

      id = R.id.ll_fill_eva;
      LinearLayout llFillEva = rootView.findViewById(id);
      if (llFillEva == null) {
        break missingId;
      }

      id = R.id.ll_half_score;
      LinearLayout llHalfScore = rootView.findViewById(id);
      if (llHalfScore == null) {
        break missingId;
      }

      id = R.id.ll_opinion_num;
      LinearLayout llOpinionNum = rootView.findViewById(id);
      if (llOpinionNum == null) {
        break missingId;
      }

      id = R.id.ll_opinion_type;
      LinearLayout llOpinionType = rootView.findViewById(id);
      if (llOpinionType == null) {
        break missingId;
      }

      id = R.id.ll_question_name;
      LinearLayout llQuestionName = rootView.findViewById(id);
      if (llQuestionName == null) {
        break missingId;
      }

      id = R.id.ll_score_type;
      LinearLayout llScoreType = rootView.findViewById(id);
      if (llScoreType == null) {
        break missingId;
      }

      id = R.id.ll_small_sort;
      LinearLayout llSmallSort = rootView.findViewById(id);
      if (llSmallSort == null) {
        break missingId;
      }

      id = R.id.ll_voice;
      LinearLayout llVoice = rootView.findViewById(id);
      if (llVoice == null) {
        break missingId;
      }

      // The RadioButtons are looked up one by one, so each needs its own id in the layout.
      id = R.id.rb_correct_type_by_big;
      RadioButton rbCorrectTypeByBig = rootView.findViewById(id);
      if (rbCorrectTypeByBig == null) {
        break missingId;
      }

      id = R.id.rb_correct_type_by_small;
      RadioButton rbCorrectTypeBySmall = rootView.findViewById(id);
      if (rbCorrectTypeBySmall == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_each_score;
      TextView tvEachScore = rootView.findViewById(id);
      if (tvEachScore == null) {
        break missingId;
      }

      id = R.id.tv_opinion_count;
      TextView tvOpinionCount = rootView.findViewById(id);
      if (tvOpinionCount == null) {
        break missingId;
      }

      id = R.id.tv_opinion_type;
      TextView tvOpinionType = rootView.findViewById(id);
      if (tvOpinionType == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last lookup. Because the target is a plain View, it fails only if no descendant has this
      // id.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeed. The RelativeLayout cast throws
      // ClassCastException for any other root type.
      return new LayoutHomeWorkBigEditDialogBinding((RelativeLayout) rootView, clOpinionCount,
          clOpinionType, edtEachScore, edtHalfScore, edtQuestionName, edtSmallSortMax,
          edtSmallSortMin, llCorrectType, llEachScore, llFillEva, llHalfScore, llOpinionNum,
          llOpinionType, llQuestionName, llScoreType, llSmallSort, llVoice, rbCorrectTypeByBig,
          rbCorrectTypeBySmall, tvCancel, tvEachScore, tvOpinionCount, tvOpinionType, tvSure,
          tvTitle, view);
    }
    // id still holds the failing id here, and getResourceName turns it into a readable
    // package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with that name. For example, if tv_title is absent the
    // message ends in id/tv_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
