/*
 * Binds the item_home_work_submission_pie_chart layout to four typed fields: a PieChart from the
 * MPAndroidChart library, two TextViews and a header view. inflate builds the tree detached,
 * attaches it only if asked and then calls bind. bind resolves the four ids in order and throws a
 * NullPointerException naming the first missing one. The root is cast to ConstraintLayout before
 * the private constructor stores all references.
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
import com.github.mikephil.charting.charts.PieChart;

public final class ItemHomeWorkSubmissionPieChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as PieChart, so a different view under id pieChartView makes bind throw
   * ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public final PieChart pieChartView;

  @NonNull
  public final TextView tvRevisedSubmission;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewMarkHeader;

  private ItemHomeWorkSubmissionPieChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull PieChart pieChartView, @NonNull TextView tvRevisedSubmission,
      @NonNull TextView tvTitle, @NonNull View viewMarkHeader) {
    this.rootView = rootView;
    this.pieChartView = pieChartView;
    this.tvRevisedSubmission = tvRevisedSubmission;
    this.tvTitle = tvTitle;
    this.viewMarkHeader = viewMarkHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkSubmissionPieChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkSubmissionPieChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the new item, which bind casts to
    // ConstraintLayout; parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_home_work_submission_pie_chart, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkSubmissionPieChartBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.pieChartView;
      PieChart pieChartView = rootView.findViewById(id);
      if (pieChartView == null) {
        break missingId;
      }

      id = R.id.tv_revised_submission;
      TextView tvRevisedSubmission = rootView.findViewById(id);
      if (tvRevisedSubmission == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_mark_header;
      View viewMarkHeader = rootView.findViewById(id);
      if (viewMarkHeader == null) {
        break missingId;
      }

      return new ItemHomeWorkSubmissionPieChartBinding((ConstraintLayout) rootView, pieChartView,
          tvRevisedSubmission, tvTitle, viewMarkHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
