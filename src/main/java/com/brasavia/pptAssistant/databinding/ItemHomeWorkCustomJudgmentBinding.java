/*
 * Gives typed access to the root and five children of the layout item_home_work_custom_judgment,
 * one of them a JudgmentView. inflate creates the tree and hands it to bind. bind resolves each
 * child by id and either returns the finished object or throws naming the first id it could not
 * find.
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

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.create.custom.view.JudgmentView;

/**
 * Every field is set once by the private constructor, which bind calls only after all five lookups
 * have returned non-null views.
 */
public final class ItemHomeWorkCustomJudgmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final JudgmentView judgmentView;

  @NonNull
  public final TextView questitle;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final View viewSmallBg;

  private ItemHomeWorkCustomJudgmentBinding(@NonNull ConstraintLayout root,
      @NonNull View bottomLine, @NonNull JudgmentView judgmentView, @NonNull TextView questitle,
      @NonNull TextView tvScore, @NonNull View viewSmallBg) {
    this.root = root;
    this.bottomLine = bottomLine;
    this.judgmentView = judgmentView;
    this.questitle = questitle;
    this.tvScore = tvScore;
    this.viewSmallBg = viewSmallBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeWorkCustomJudgmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCustomJudgmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the inflated root rather than parent, while a
    // given parent still determines the root's layout params.
    View root = inflater.inflate(R.layout.item_home_work_custom_judgment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCustomJudgmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      // The view with id mJudgmentView is stored in the field judgmentView; the id and the field
      // name differ.
      id = R.id.mJudgmentView;
      JudgmentView judgmentView = rootView.findViewById(id);
      if (judgmentView == null) {
        break missingId;
      }

      id = R.id.questitle;
      TextView questitle = rootView.findViewById(id);
      if (questitle == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.view_small_bg;
      View viewSmallBg = rootView.findViewById(id);
      if (viewSmallBg == null) {
        break missingId;
      }

      return new ItemHomeWorkCustomJudgmentBinding((ConstraintLayout) rootView, bottomLine,
          judgmentView, questitle, tvScore, viewSmallBg);
    }
    // Reached only by a break, while id still holds the failed lookup; getResourceName turns it
    // into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
