/*
 * Binds the item_home_work_answer_statistics_header layout: a ConstraintLayout root with a title
 * TextView and a tv_review_full TextView. inflate creates the tree and calls bind. bind finds both
 * children and refuses to build a partial binding. The field answerStatisticsHeaderTitle is bound
 * to the id tv_answer_statistics_title, so the field name does not come from its id.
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

public final class ItemHomeWorkAnswerStatisticsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView answerStatisticsHeaderTitle;

  @NonNull
  public final TextView tvReviewFull;

  private ItemHomeWorkAnswerStatisticsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView answerStatisticsHeaderTitle, @NonNull TextView tvReviewFull) {
    this.rootView = rootView;
    this.answerStatisticsHeaderTitle = answerStatisticsHeaderTitle;
    this.tvReviewFull = tvReviewFull;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkAnswerStatisticsHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds the header with no container. Its layout params come only when a parent later adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkAnswerStatisticsHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params whether or not it is attached. Choosing to attach
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_home_work_answer_statistics_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkAnswerStatisticsHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The title is checked first. If both ids are missing, the message names
      // tv_answer_statistics_title, and tv_review_full is not looked up.
      id = R.id.tv_answer_statistics_title;
      TextView answerStatisticsHeaderTitle = rootView.findViewById(id);
      if (answerStatisticsHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_review_full;
      TextView tvReviewFull = rootView.findViewById(id);
      if (tvReviewFull == null) {
        break missingId;
      }

      // Both arguments are TextViews, so only their order ties them to answerStatisticsHeaderTitle
      // and tvReviewFull. Swapping them compiles but mixes up the two labels.
      return new ItemHomeWorkAnswerStatisticsHeaderBinding((ConstraintLayout) rootView,
          answerStatisticsHeaderTitle, tvReviewFull);
    }
    // The resource name built here is the id's, tv_answer_statistics_title, not the field name,
    // which is what to search for in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
