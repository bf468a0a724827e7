/*
 * Wraps the answer-card row layout R.layout.item_answer_card_fill_eva and keeps direct references
 * to its root LinearLayout and eight child views, so callers do not have to look them up again. An
 * instance comes from bind, which searches a view tree that already exists, or from either inflate
 * overload, which first builds the tree from the layout and then passes it to bind. bind resolves
 * each child id in a fixed order and either builds the binding or throws. A returned instance
 * therefore never holds a null view. All fields are final and are set once by the private
 * constructor.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.filleva.view.FillEvaShowAnswerWebView;

public final class ItemAnswerCardFillEvaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIsRight;

  @NonNull
  public final LinearLayout llFill;

  @NonNull
  public final FillEvaShowAnswerWebView rightWebView;

  @NonNull
  public final TextView sort;

  @NonNull
  public final FillEvaShowAnswerWebView stuWebView;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvBlankScore;

  @NonNull
  public final TextView tvRightAnswer;

  /**
   * Private, so every instance is built by bind after each lookup has succeeded.
   */
  private ItemAnswerCardFillEvaBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIsRight,
      @NonNull LinearLayout llFill, @NonNull FillEvaShowAnswerWebView rightWebView,
      @NonNull TextView sort, @NonNull FillEvaShowAnswerWebView stuWebView,
      @NonNull TextView tvAnswer, @NonNull TextView tvBlankScore, @NonNull TextView tvRightAnswer) {
    this.rootView = rootView;
    this.ivIsRight = ivIsRight;
    this.llFill = llFill;
    this.rightWebView = rightWebView;
    this.sort = sort;
    this.stuWebView = stuWebView;
    this.tvAnswer = tvAnswer;
    this.tvBlankScore = tvBlankScore;
    this.tvRightAnswer = tvRightAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, typed as LinearLayout instead of View; a
    // caller adds this view to a hierarchy to show the row.
    return rootView;
  }

  @NonNull
  public static ItemAnswerCardFillEvaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root
    // element's own layout attributes are not applied until the row is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerCardFillEvaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and the inflater
    // returns the row itself, not the parent; attaching, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.item_answer_card_fill_eva, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because a null parent with true
      // reaches addView on null and throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerCardFillEvaBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order written, so when several views are absent the message names the
    // earliest one. For example, if both tv_answer and tv_right_answer are missing, the error
    // reports tv_answer.
    missingId: {
      id = R.id.iv_is_right;
      ImageView ivIsRight = rootView.findViewById(id);
      if (ivIsRight == null) {
        break missingId;
      }

      id = R.id.ll_fill;
      LinearLayout llFill = rootView.findViewById(id);
      if (llFill == null) {
        break missingId;
      }

      id = R.id.rightWebView;
      FillEvaShowAnswerWebView rightWebView = rootView.findViewById(id);
      if (rightWebView == null) {
        break missingId;
      }

      id = R.id.sort;
      TextView sort = rootView.findViewById(id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.stuWebView;
      FillEvaShowAnswerWebView stuWebView = rootView.findViewById(id);
      if (stuWebView == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = rootView.findViewById(id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_blank_score;
      TextView tvBlankScore = rootView.findViewById(id);
      if (tvBlankScore == null) {
        break missingId;
      }

      id = R.id.tv_right_answer;
      TextView tvRightAnswer = rootView.findViewById(id);
      if (tvRightAnswer == null) {
        break missingId;
      }

      // The cast expects the tree's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after every lookup has already passed.
      return new ItemAnswerCardFillEvaBinding((LinearLayout) rootView, ivIsRight, llFill,
          rightWebView, sort, stuWebView, tvAnswer, tvBlankScore, tvRightAnswer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
