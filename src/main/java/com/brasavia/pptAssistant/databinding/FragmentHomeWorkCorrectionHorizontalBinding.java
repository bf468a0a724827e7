/*
 * Holds typed references to the twenty-two child views of the
 * fragment_home_work_correction_horizontal layout, plus its ConstraintLayout root. Both inflate
 * overloads load the layout and pass its root to bind. Bind looks up each child by ID in a fixed
 * order and hands them all, with the root, to the private constructor. Every field is final and
 * set once, so a binding always describes the one hierarchy it was bound to. If any ID is absent,
 * bind throws a NullPointerException that names the first missing view.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectExamFuncView;
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectExamToolBarView;
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectKeyBoardExamView;

public final class FragmentHomeWorkCorrectionHorizontalBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind fills it by casting the view it receives to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CorrectExamToolBarView correctToolBar;

  /**
   * A ConstraintLayout Group: a visibility set on it is applied to every view it references, so
   * those views can be shown or hidden together through this one object.
   */
  @NonNull
  public final Group groupQuestionTop;

  /**
   * Looked up by R.id.guideline_h_79; a Guideline only serves as an anchor for other constraints
   * and is never drawn.
   */
  @NonNull
  public final Guideline guidelineH79;

  @NonNull
  public final ImageView imgMarkTop;

  @NonNull
  public final ImageView imgMarkTop2;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPre;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQuestionToggle;

  @NonNull
  public final CorrectKeyBoardExamView keyBoardView;

  @NonNull
  public final LinearLayout layoutRecordParent;

  @NonNull
  public final CorrectExamFuncView mCorrectExamFuncView;

  /**
   * In this layout rl_title is a ConstraintLayout, while the other bindings here type their
   * rl_title as CommonHeadView. The same ID name can map to different view types in different
   * layouts.
   */
  @NonNull
  public final ConstraintLayout rlTitle;

  @NonNull
  public final RecyclerView rvMarkRecordList;

  @NonNull
  public final SuperTextView stvCurComment;

  @NonNull
  public final TextView tvContinueRead;

  @NonNull
  public final TextView tvQuestionCount;

  @NonNull
  public final TextView tvQuestionName;

  @NonNull
  public final SuperTextView tvReadRecord;

  @NonNull
  public final SuperTextView tvStudentNameCount;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Refers to the stub itself. Once the stub is inflated it removes itself from the hierarchy, so
   * this field never points at the view the stub inflates.
   */
  @NonNull
  public final ViewStub vsMaskView;

  /**
   * The parameters follow the alphabetical order of the field names, and bind passes its arguments
   * in that same order. Several parameters share a type, such as the six ImageViews, so arguments
   * swapped between two of them would still compile. Adding or removing a view therefore means
   * changing both lists in step.
   */
  private FragmentHomeWorkCorrectionHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull CorrectExamToolBarView correctToolBar, @NonNull Group groupQuestionTop,
      @NonNull Guideline guidelineH79, @NonNull ImageView imgMarkTop,
      @NonNull ImageView imgMarkTop2, @NonNull ImageView imgNext, @NonNull ImageView imgPre,
      @NonNull ImageView ivBack, @NonNull ImageView ivQuestionToggle,
      @NonNull CorrectKeyBoardExamView keyBoardView, @NonNull LinearLayout layoutRecordParent,
      @NonNull CorrectExamFuncView mCorrectExamFuncView, @NonNull ConstraintLayout rlTitle,
      @NonNull RecyclerView rvMarkRecordList, @NonNull SuperTextView stvCurComment,
      @NonNull TextView tvContinueRead, @NonNull TextView tvQuestionCount,
      @NonNull TextView tvQuestionName, @NonNull SuperTextView tvReadRecord,
      @NonNull SuperTextView tvStudentNameCount, @NonNull ViewPager2 viewPager,
      @NonNull ViewStub vsMaskView) {
    this.rootView = rootView;
    this.correctToolBar = correctToolBar;
    this.groupQuestionTop = groupQuestionTop;
    this.guidelineH79 = guidelineH79;
    this.imgMarkTop = imgMarkTop;
    this.imgMarkTop2 = imgMarkTop2;
    this.imgNext = imgNext;
    this.imgPre = imgPre;
    this.ivBack = ivBack;
    this.ivQuestionToggle = ivQuestionToggle;
    this.keyBoardView = keyBoardView;
    this.layoutRecordParent = layoutRecordParent;
    this.mCorrectExamFuncView = mCorrectExamFuncView;
    this.rlTitle = rlTitle;
    this.rvMarkRecordList = rvMarkRecordList;
    this.stvCurComment = stvCurComment;
    this.tvContinueRead = tvContinueRead;
    this.tvQuestionCount = tvQuestionCount;
    this.tvQuestionName = tvQuestionName;
    this.tvReadRecord = tvReadRecord;
    this.tvStudentNameCount = tvStudentNameCount;
    this.viewPager = viewPager;
    this.vsMaskView = vsMaskView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkCorrectionHorizontalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes are dropped; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkCorrectionHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. attachToRoot stays false so that
    // bind gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_home_work_correction_horizontal, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkCorrectionHorizontalBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each step stores the ID before its lookup, so a break leaves id naming exactly the view that
    // failed. Lookups run top to bottom: if img_next and img_pre are both missing, the message
    // names img_next, because the block exits there.
    missingId: {
      id = R.id.correct_tool_bar;
      CorrectExamToolBarView correctToolBar = rootView.findViewById(id);
      if (correctToolBar == null) {
        break missingId;
      }

      id = R.id.group_question_top;
      Group groupQuestionTop = rootView.findViewById(id);
      if (groupQuestionTop == null) {
        break missingId;
      }

      id = R.id.guideline_h_79;
      Guideline guidelineH79 = rootView.findViewById(id);
      if (guidelineH79 == null) {
        break missingId;
      }

      id = R.id.img_mark_top;
      ImageView imgMarkTop = rootView.findViewById(id);
      if (imgMarkTop == null) {
        break missingId;
      }

      id = R.id.img_mark_top_2;
      ImageView imgMarkTop2 = rootView.findViewById(id);
      if (imgMarkTop2 == null) {
        break missingId;
      }

      id = R.id.img_next;
      ImageView imgNext = rootView.findViewById(id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.img_pre;
      ImageView imgPre = rootView.findViewById(id);
      if (imgPre == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_question_toggle;
      ImageView ivQuestionToggle = rootView.findViewById(id);
      if (ivQuestionToggle == null) {
        break missingId;
      }

      id = R.id.keyBoardView;
      // findViewById is generic and casts its result at the call site. If the view at keyBoardView
      // is not a CorrectKeyBoardExamView, this line throws ClassCastException instead of reaching
      // the null check.
      CorrectKeyBoardExamView keyBoardView = rootView.findViewById(id);
      if (keyBoardView == null) {
        break missingId;
      }

      id = R.id.layout_record_parent;
      LinearLayout layoutRecordParent = rootView.findViewById(id);
      if (layoutRecordParent == null) {
        break missingId;
      }

      id = R.id.mCorrectExamFuncView;
      CorrectExamFuncView mCorrectExamFuncView = rootView.findViewById(id);
      if (mCorrectExamFuncView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      ConstraintLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_mark_record_list;
      RecyclerView rvMarkRecordList = rootView.findViewById(id);
      if (rvMarkRecordList == null) {
        break missingId;
      }

      id = R.id.stv_cur_comment;
      SuperTextView stvCurComment = rootView.findViewById(id);
      if (stvCurComment == null) {
        break missingId;
      }

      id = R.id.tv_continue_read;
      TextView tvContinueRead = rootView.findViewById(id);
      if (tvContinueRead == null) {
        break missingId;
      }

      id = R.id.tv_question_count;
      TextView tvQuestionCount = rootView.findViewById(id);
      if (tvQuestionCount == null) {
        break missingId;
      }

      id = R.id.tv_question_name;
      TextView tvQuestionName = rootView.findViewById(id);
      if (tvQuestionName == null) {
        break missingId;
      }

      id = R.id.tv_read_record;
      SuperTextView tvReadRecord = rootView.findViewById(id);
      if (tvReadRecord == null) {
        break missingId;
      }

      id = R.id.tv_student_name_count;
      SuperTextView tvStudentNameCount = rootView.findViewById(id);
      if (tvStudentNameCount == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all twenty-two views were found.
      id = R.id.vs_mask_view;
      ViewStub vsMaskView = rootView.findViewById(id);
      if (vsMaskView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new FragmentHomeWorkCorrectionHorizontalBinding((ConstraintLayout) rootView,
          correctToolBar, groupQuestionTop, guidelineH79, imgMarkTop, imgMarkTop2, imgNext, imgPre,
          ivBack, ivQuestionToggle, keyBoardView, layoutRecordParent, mCorrectExamFuncView, rlTitle,
          rvMarkRecordList, stvCurComment, tvContinueRead, tvQuestionCount, tvQuestionName,
          tvReadRecord, tvStudentNameCount, viewPager, vsMaskView);
    }
    // getResourceName gives the package:type/entry form, so a missing tool bar produces a message
    // ending in id/correct_tool_bar, after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of inflate or bind need no try block, and a layout
    // mismatch surfaces at the first bind call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
