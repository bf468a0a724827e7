/*
 * Binds the item_home_work_review_full_right_answer layout, whose LinearLayout root carries a
 * right-answer web view and two text views. Unlike the other bindings, bind does not look
 * contentLayout up by id: it takes the root itself, so contentLayout and getRoot() return the same
 * object. The inflate overloads produce the root and defer to bind, which checks the three
 * remaining children in order and throws on the first one it cannot find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.filleva.view.FillEvaShowAnswerWebView;

public final class ItemHomeWorkReviewFullRightAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FillEvaShowAnswerWebView rightAnswerWebView;

  @NonNull
  public final TextView answerSortText;

  @NonNull
  public final TextView rightAnswerText;

  private ItemHomeWorkReviewFullRightAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout,
      @NonNull FillEvaShowAnswerWebView rightAnswerWebView, @NonNull TextView answerSortText,
      @NonNull TextView rightAnswerText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.rightAnswerWebView = rightAnswerWebView;
    this.answerSortText = answerSortText;
    this.rightAnswerText = rightAnswerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkReviewFullRightAnswerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkReviewFullRightAnswerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_work_review_full_right_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkReviewFullRightAnswerBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      // This cast runs before id is first assigned, so a root that is not a LinearLayout fails
      // with a ClassCastException and never reaches the missing-view message.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.rightWebView;
      FillEvaShowAnswerWebView rightAnswerWebView = rootView.findViewById(id);
      if (rightAnswerWebView == null) {
        break missingId;
      }

      // The body layout uses the same tv_answer_sort id. The lookup searches only this root's
      // subtree, so it cannot return a view from another inflated item.
      id = R.id.tv_answer_sort;
      TextView answerSortText = rootView.findViewById(id);
      if (answerSortText == null) {
        break missingId;
      }

      id = R.id.tv_right_answer;
      TextView rightAnswerText = rootView.findViewById(id);
      if (rightAnswerText == null) {
        break missingId;
      }

      return new ItemHomeWorkReviewFullRightAnswerBinding((LinearLayout) rootView, contentLayout,
          rightAnswerWebView, answerSortText, rightAnswerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
