/*
 * Holds typed references to the five required child views of the item_home_work_review_full_body
 * layout, a ConstraintLayout whose mark image, answer texts and answer web view are reached
 * through public final fields. Both inflate overloads produce the root and pass it to bind, which
 * is also the entry point for a root inflated elsewhere. bind resolves the children in a fixed
 * order and stops at the first one it cannot find, reporting that id in the exception message.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.filleva.view.FillEvaShowAnswerWebView;

public final class ItemHomeWorkReviewFullBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView answerMarkImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FillEvaShowAnswerWebView answerWebView;

  @NonNull
  public final TextView answerSortText;

  @NonNull
  public final TextView studentAnswerText;

  private ItemHomeWorkReviewFullBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView answerMarkImage, @NonNull LinearLayout contentLayout,
      @NonNull FillEvaShowAnswerWebView answerWebView, @NonNull TextView answerSortText,
      @NonNull TextView studentAnswerText) {
    this.rootView = rootView;
    this.answerMarkImage = answerMarkImage;
    this.contentLayout = contentLayout;
    this.answerWebView = answerWebView;
    this.answerSortText = answerSortText;
    this.studentAnswerText = studentAnswerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkReviewFullBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkReviewFullBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView attaches the root just as the inflater would,
    // while keeping the root as the view handed to bind. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_work_review_full_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkReviewFullBodyBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Each lookup assigns id before searching, so a break from any check leaves id naming exactly
    // the absent view. The lookups run in the same order as the constructor's parameters.
    missingId: {
      id = R.id.imv_answer_mark;
      ImageView answerMarkImage = rootView.findViewById(id);
      if (answerMarkImage == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.mWebView;
      FillEvaShowAnswerWebView answerWebView = rootView.findViewById(id);
      if (answerWebView == null) {
        break missingId;
      }

      id = R.id.tv_answer_sort;
      TextView answerSortText = rootView.findViewById(id);
      if (answerSortText == null) {
        break missingId;
      }

      id = R.id.tv_student_answer;
      TextView studentAnswerText = rootView.findViewById(id);
      if (studentAnswerText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException instead of the missing-view error.
      return new ItemHomeWorkReviewFullBodyBinding((ConstraintLayout) rootView, answerMarkImage,
          contentLayout, answerWebView, answerSortText, studentAnswerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
