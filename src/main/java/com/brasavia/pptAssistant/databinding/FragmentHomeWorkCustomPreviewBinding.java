/*
 * Holds typed references to the views of the fragment_home_work_custom_preview layout: a root
 * ConstraintLayout and fourteen required children, among them the question and answer-sheet views,
 * a RecyclerView and four text views. inflate hands off to inflateWithParent, which inflates the
 * layout and passes its root to bind. bind looks up each child by ID in a fixed order and builds
 * an instance only when all fourteen are found. The fields are final, so a binding keeps the same
 * views for its whole life.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.create.custom.view.AnswerListView;
import com.brasavia.pptAssistant.homework.create.custom.view.AnswerTypeView;
import com.brasavia.pptAssistant.homework.create.custom.view.QuestionListView;
import com.brasavia.pptAssistant.homework.create.custom.view.SetAnswerSheetHeaderView;
import com.brasavia.pptAssistant.homework.create.custom.view.SetAnswerSheetView;
import com.brasavia.pptAssistant.homework.create.custom.view.SetQuestionFootView;

public final class FragmentHomeWorkCustomPreviewBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind stores here the view it was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout editTipLayout;

  @NonNull
  public final AnswerListView answerListView;

  @NonNull
  public final AnswerTypeView answerTypeView;

  @NonNull
  public final QuestionListView questionListView;

  @NonNull
  public final SetAnswerSheetHeaderView answerSheetHeaderView;

  @NonNull
  public final SetAnswerSheetView answerSheetView;

  @NonNull
  public final SetQuestionFootView questionFootView;

  /**
   * Bound to the view with ID rl_title, so search the layout for that ID when changing this field.
   */
  @NonNull
  public final CommonHeadView headView;

  /**
   * Bound to rv_answer_sheet.
   */
  @NonNull
  public final RecyclerView answerSheetRecyclerView;

  @NonNull
  public final TextView editTipText;

  @NonNull
  public final TextView nextText;

  /**
   * Bound to tv_save_to_draft.
   */
  @NonNull
  public final TextView saveDraftText;

  @NonNull
  public final TextView sureText;

  /**
   * Private so instances come only from bind, which passes only views it has already found under
   * the root.
   */
  private FragmentHomeWorkCustomPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout editTipLayout,
      @NonNull AnswerListView answerListView, @NonNull AnswerTypeView answerTypeView,
      @NonNull QuestionListView questionListView,
      @NonNull SetAnswerSheetHeaderView answerSheetHeaderView,
      @NonNull SetAnswerSheetView answerSheetView, @NonNull SetQuestionFootView questionFootView,
      @NonNull CommonHeadView headView, @NonNull RecyclerView answerSheetRecyclerView,
      @NonNull TextView editTipText, @NonNull TextView nextText, @NonNull TextView saveDraftText,
      @NonNull TextView sureText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.editTipLayout = editTipLayout;
    this.answerListView = answerListView;
    this.answerTypeView = answerTypeView;
    this.questionListView = questionListView;
    this.answerSheetHeaderView = answerSheetHeaderView;
    this.answerSheetView = answerSheetView;
    this.questionFootView = questionFootView;
    this.headView = headView;
    this.answerSheetRecyclerView = answerSheetRecyclerView;
    this.editTipText = editTipText;
    this.nextText = nextText;
    this.saveDraftText = saveDraftText;
    this.sureText = sureText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no container to build layout params from,
   * and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentHomeWorkCustomPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * A non-null parent is used only to build the root's layout params, and bundle alone decides
   * attachment. When bundle is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentHomeWorkCustomPreviewBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean bundle) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, which is the view bind needs.
    View $$root = inflater.inflate(R.layout.fragment_home_work_custom_preview, parent, false);
    if (bundle) {
      // The lookups below search only under the root, so adding it to parent first does not change
      // what bind finds.
      parent.addView($$root);
    }
    return FragmentHomeWorkCustomPreviewBinding.bind($$root);
  }

  /**
   * The root must be a ConstraintLayout holding all fourteen IDs. A root of another type passes
   * every lookup and then fails with ClassCastException at the cast before construction.
   */
  @NonNull
  public static FragmentHomeWorkCustomPreviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that was not
    // found. When several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.cl_bottom;
      // findViewById checks rootView and its descendants. If two views share an ID, the first one
      // the search reaches is bound.
      ConstraintLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cl_edit_tip;
      ConstraintLayout editTipLayout = rootView.findViewById(id);
      if (editTipLayout == null) {
        break missingId;
      }

      id = R.id.mAnswerListView;
      AnswerListView answerListView = rootView.findViewById(id);
      if (answerListView == null) {
        break missingId;
      }

      id = R.id.mAnswerTypeView;
      AnswerTypeView answerTypeView = rootView.findViewById(id);
      if (answerTypeView == null) {
        break missingId;
      }

      id = R.id.mQuestionListView;
      QuestionListView questionListView = rootView.findViewById(id);
      if (questionListView == null) {
        break missingId;
      }

      id = R.id.mSetAnswerSheetHeaderView;
      SetAnswerSheetHeaderView answerSheetHeaderView = rootView.findViewById(id);
      if (answerSheetHeaderView == null) {
        break missingId;
      }

      id = R.id.mSetAnswerSheetView;
      SetAnswerSheetView answerSheetView = rootView.findViewById(id);
      if (answerSheetView == null) {
        break missingId;
      }

      id = R.id.mSetQuestionFootView;
      SetQuestionFootView questionFootView = rootView.findViewById(id);
      if (questionFootView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView headView = rootView.findViewById(id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.rv_answer_sheet;
      RecyclerView answerSheetRecyclerView = rootView.findViewById(id);
      if (answerSheetRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_edit_tip;
      TextView editTipText = rootView.findViewById(id);
      if (editTipText == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView nextText = rootView.findViewById(id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.tv_save_to_draft;
      TextView saveDraftText = rootView.findViewById(id);
      if (saveDraftText == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView sureText = rootView.findViewById(id);
      if (sureText == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what backs the @NonNull on each
      // field.
      return new FragmentHomeWorkCustomPreviewBinding((ConstraintLayout) rootView, bottomLayout,
          editTipLayout, answerListView, answerTypeView, questionListView, answerSheetHeaderView,
          answerSheetView, questionFootView, headView, answerSheetRecyclerView, editTipText,
          nextText, saveDraftText, sureText);
    }
    // Turns the numeric ID into its full resource name, in the form package:id/name, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing before construction means no binding with a missing view ever exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
