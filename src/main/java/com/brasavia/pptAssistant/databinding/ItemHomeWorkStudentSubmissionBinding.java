/*
 * Binds the item_home_work_student_submission layout into one object with a typed field per view.
 * The layout combines a BarChart from the MPAndroidChart library, two ProgressBars, a
 * ConstraintLayout Group and several text views. inflate builds the tree detached, attaches it
 * only on request and then calls bind, which checks thirteen ids in order and throws a
 * NullPointerException naming the first absent one. On success bind casts the root to
 * ConstraintLayout and the private constructor stores every reference, so callers fill the chart,
 * progress bars and counts through these fields after a single lookup pass.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;
import com.github.mikephil.charting.charts.BarChart;

public final class ItemHomeWorkStudentSubmissionBinding implements ViewBinding {
  /**
   * Returned by getRoot; cast from the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required under id barChart, the only camel-cased id in this layout; a different view type
   * there makes bind throw ClassCastException.
   */
  @NonNull
  public final BarChart barChart;

  /**
   * A ConstraintLayout Group sets visibility on all the views it references at once, so changing
   * groupRevised can show or hide several views together.
   */
  @NonNull
  public final Group groupRevised;

  /**
   * Both ProgressBars are required; a layout lacking progress_bar_revised fails bind even if the
   * Group would hide it.
   */
  @NonNull
  public final ProgressBar progressBarRevised;

  @NonNull
  public final ProgressBar progressBarSubmit;

  @NonNull
  public final TextView tvHoweWorkAvgTime;

  @NonNull
  public final TextView tvHoweWorkTimeTopic;

  /**
   * The count fields are SuperTextView, not TextView, so the layout must use that type under
   * tv_revised_count and tv_submit_count or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SuperTextView tvRevisedCount;

  @NonNull
  public final TextView tvRevisedTitle;

  @NonNull
  public final SuperTextView tvSubmitCount;

  @NonNull
  public final TextView tvSubmitTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDriver;

  @NonNull
  public final View viewMarkHeader;

  private ItemHomeWorkStudentSubmissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart barChart, @NonNull Group groupRevised,
      @NonNull ProgressBar progressBarRevised, @NonNull ProgressBar progressBarSubmit,
      @NonNull TextView tvHoweWorkAvgTime, @NonNull TextView tvHoweWorkTimeTopic,
      @NonNull SuperTextView tvRevisedCount, @NonNull TextView tvRevisedTitle,
      @NonNull SuperTextView tvSubmitCount, @NonNull TextView tvSubmitTitle,
      @NonNull TextView tvTitle, @NonNull View viewDriver, @NonNull View viewMarkHeader) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.groupRevised = groupRevised;
    this.progressBarRevised = progressBarRevised;
    this.progressBarSubmit = progressBarSubmit;
    this.tvHoweWorkAvgTime = tvHoweWorkAvgTime;
    this.tvHoweWorkTimeTopic = tvHoweWorkTimeTopic;
    this.tvRevisedCount = tvRevisedCount;
    this.tvRevisedTitle = tvRevisedTitle;
    this.tvSubmitCount = tvSubmitCount;
    this.tvSubmitTitle = tvSubmitTitle;
    this.tvTitle = tvTitle;
    this.viewDriver = viewDriver;
    this.viewMarkHeader = viewMarkHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkStudentSubmissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkStudentSubmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the new item, not parent; bind needs that item
    // as its ConstraintLayout root.
    View root = inflater.inflate(R.layout.item_home_work_student_submission, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkStudentSubmissionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.barChart;
      BarChart barChart = rootView.findViewById(id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.group_revised;
      Group groupRevised = rootView.findViewById(id);
      if (groupRevised == null) {
        break missingId;
      }

      id = R.id.progress_bar_revised;
      ProgressBar progressBarRevised = rootView.findViewById(id);
      if (progressBarRevised == null) {
        break missingId;
      }

      id = R.id.progress_bar_submit;
      ProgressBar progressBarSubmit = rootView.findViewById(id);
      if (progressBarSubmit == null) {
        break missingId;
      }

      id = R.id.tv_howe_work_avg_time;
      TextView tvHoweWorkAvgTime = rootView.findViewById(id);
      if (tvHoweWorkAvgTime == null) {
        break missingId;
      }

      id = R.id.tv_howe_work_time_topic;
      TextView tvHoweWorkTimeTopic = rootView.findViewById(id);
      if (tvHoweWorkTimeTopic == null) {
        break missingId;
      }

      id = R.id.tv_revised_count;
      SuperTextView tvRevisedCount = rootView.findViewById(id);
      if (tvRevisedCount == null) {
        break missingId;
      }

      id = R.id.tv_revised_title;
      TextView tvRevisedTitle = rootView.findViewById(id);
      if (tvRevisedTitle == null) {
        break missingId;
      }

      id = R.id.tv_submit_count;
      SuperTextView tvSubmitCount = rootView.findViewById(id);
      if (tvSubmitCount == null) {
        break missingId;
      }

      id = R.id.tv_submit_title;
      TextView tvSubmitTitle = rootView.findViewById(id);
      if (tvSubmitTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_driver;
      View viewDriver = rootView.findViewById(id);
      if (viewDriver == null) {
        break missingId;
      }

      id = R.id.view_mark_header;
      View viewMarkHeader = rootView.findViewById(id);
      if (viewMarkHeader == null) {
        break missingId;
      }

      // Built only after all thirteen lookups pass; if tv_title were the first id not found, the
      // ten views found before it would be discarded and the message would name tv_title.
      return new ItemHomeWorkStudentSubmissionBinding((ConstraintLayout) rootView, barChart,
          groupRevised, progressBarRevised, progressBarSubmit, tvHoweWorkAvgTime,
          tvHoweWorkTimeTopic, tvRevisedCount, tvRevisedTitle, tvSubmitCount, tvSubmitTitle,
          tvTitle, viewDriver, viewMarkHeader);
    }
    // getResourceName turns the int id into its full package:id/entry name so the error is
    // readable; it runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
