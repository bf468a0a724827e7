/*
 * Binds the layout fragment_home_work_custom_create_main to typed fields: a bottom
 * ConstraintLayout, four custom view types, a CommonHeadView header and two TextViews. Control
 * runs from either inflate overload into bind. Bind resolves each child by id in declaration order
 * and stops at the first one missing; otherwise it passes them all to the private constructor,
 * which only stores them. The custom views are declared with their own classes, so a view with a
 * matching id but a different class fails inside bind rather than later, when a caller uses the
 * field.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.create.custom.view.AddQuestionView;
import com.brasavia.pptAssistant.homework.create.custom.view.AnswerListView;
import com.brasavia.pptAssistant.homework.create.custom.view.AnswerTypeView;
import com.brasavia.pptAssistant.homework.create.custom.view.QuestionListView;

public final class FragmentHomeWorkCustomCreateMainBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is cast from the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final AddQuestionView mAddQuestionView;

  @NonNull
  public final AnswerListView mAnswerListView;

  @NonNull
  public final AnswerTypeView mAnswerTypeView;

  @NonNull
  public final QuestionListView mQuestionListView;

  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final TextView tvSaveToDraft;

  @NonNull
  public final TextView tvSendToStudent;

  /**
   * Private; its only caller is bind, after every argument has been found non-null.
   */
  private FragmentHomeWorkCustomCreateMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull AddQuestionView mAddQuestionView,
      @NonNull AnswerListView mAnswerListView, @NonNull AnswerTypeView mAnswerTypeView,
      @NonNull QuestionListView mQuestionListView, @NonNull CommonHeadView rlTitle,
      @NonNull TextView tvSaveToDraft, @NonNull TextView tvSendToStudent) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.mAddQuestionView = mAddQuestionView;
    this.mAnswerListView = mAnswerListView;
    this.mAnswerTypeView = mAnswerTypeView;
    this.mQuestionListView = mQuestionListView;
    this.rlTitle = rlTitle;
    this.tvSaveToDraft = tvSaveToDraft;
    this.tvSendToStudent = tvSendToStudent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkCustomCreateMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps default layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkCustomCreateMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflating with attach false keeps the returned view as this layout's root, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.fragment_home_work_custom_create_main, parent, false);
    // When true, parent must be non-null, because addView is called on it.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkCustomCreateMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Checks follow this fixed sequence. For example, if mAnswerListView is absent, id holds
    // R.id.mAnswerListView at the break and mAnswerTypeView onward are skipped.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.mAddQuestionView;
      // findViewById returns the match cast to the declared type, so a view with this id but
      // another class throws ClassCastException here instead of yielding null.
      AddQuestionView mAddQuestionView = rootView.findViewById(id);
      if (mAddQuestionView == null) {
        break missingId;
      }

      id = R.id.mAnswerListView;
      AnswerListView mAnswerListView = rootView.findViewById(id);
      if (mAnswerListView == null) {
        break missingId;
      }

      id = R.id.mAnswerTypeView;
      AnswerTypeView mAnswerTypeView = rootView.findViewById(id);
      if (mAnswerTypeView == null) {
        break missingId;
      }

      id = R.id.mQuestionListView;
      QuestionListView mQuestionListView = rootView.findViewById(id);
      if (mQuestionListView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_save_to_draft;
      TextView tvSaveToDraft = rootView.findViewById(id);
      if (tvSaveToDraft == null) {
        break missingId;
      }

      id = R.id.tv_send_to_student;
      TextView tvSendToStudent = rootView.findViewById(id);
      if (tvSendToStudent == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast even when all children were found.
      return new FragmentHomeWorkCustomCreateMainBinding((ConstraintLayout) rootView, clBottom,
          mAddQuestionView, mAnswerListView, mAnswerTypeView, mQuestionListView, rlTitle,
          tvSaveToDraft, tvSendToStudent);
    }
    // getResourceName maps the id left by the break back to its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
