/*
 * Gives typed access to the item_cloud_exam_list layout: a ConstraintLayout root, a divider view,
 * two SuperTextViews for the type and the correction, and TextViews for the correction number, the
 * title and three times. inflate creates the views, and bind resolves all eight children before
 * building the holder. A caller therefore gets either every field non-null or an exception naming
 * the first absent view.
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

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class ItemCloudExamListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View line;

  @NonNull
  public final SuperTextView tvHwType;

  @NonNull
  public final SuperTextView tvWorkCorrection;

  @NonNull
  public final TextView tvWorkCorrectionNumber;

  @NonNull
  public final TextView tvWorkCreateTime;

  @NonNull
  public final TextView tvWorkEndTime;

  @NonNull
  public final TextView tvWorkStartTime;

  @NonNull
  public final TextView tvWorkTitle;

  /**
   * Only bind calls this constructor, and only after each argument has passed its null check; that
   * is what backs the NonNull annotations on the public fields.
   */
  private ItemCloudExamListBinding(@NonNull ConstraintLayout root, @NonNull View line,
      @NonNull SuperTextView tvHwType, @NonNull SuperTextView tvWorkCorrection,
      @NonNull TextView tvWorkCorrectionNumber, @NonNull TextView tvWorkCreateTime,
      @NonNull TextView tvWorkEndTime, @NonNull TextView tvWorkStartTime,
      @NonNull TextView tvWorkTitle) {
    this.root = root;
    this.line = line;
    this.tvHwType = tvHwType;
    this.tvWorkCorrection = tvWorkCorrection;
    this.tvWorkCorrectionNumber = tvWorkCorrectionNumber;
    this.tvWorkCreateTime = tvWorkCreateTime;
    this.tvWorkEndTime = tvWorkEndTime;
    this.tvWorkStartTime = tvWorkStartTime;
    this.tvWorkTitle = tvWorkTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCloudExamListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudExamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and addView runs separately. This way bind
    // always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_cloud_exam_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudExamListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_hw_type;
      SuperTextView tvHwType = rootView.findViewById(id);
      if (tvHwType == null) {
        break missingId;
      }

      // tv_work_correction and tv_work_correction_number are checked third and fourth, between the
      // type label and the create time, matching the constructor's argument order.
      id = R.id.tv_work_correction;
      SuperTextView tvWorkCorrection = rootView.findViewById(id);
      if (tvWorkCorrection == null) {
        break missingId;
      }

      id = R.id.tv_work_correction_number;
      TextView tvWorkCorrectionNumber = rootView.findViewById(id);
      if (tvWorkCorrectionNumber == null) {
        break missingId;
      }

      id = R.id.tv_work_create_time;
      TextView tvWorkCreateTime = rootView.findViewById(id);
      if (tvWorkCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_work_end_time;
      TextView tvWorkEndTime = rootView.findViewById(id);
      if (tvWorkEndTime == null) {
        break missingId;
      }

      id = R.id.tv_work_start_time;
      TextView tvWorkStartTime = rootView.findViewById(id);
      if (tvWorkStartTime == null) {
        break missingId;
      }

      id = R.id.tv_work_title;
      TextView tvWorkTitle = rootView.findViewById(id);
      if (tvWorkTitle == null) {
        break missingId;
      }

      return new ItemCloudExamListBinding((ConstraintLayout) rootView, line, tvHwType,
          tvWorkCorrection, tvWorkCorrectionNumber, tvWorkCreateTime, tvWorkEndTime, tvWorkStartTime,
          tvWorkTitle);
    }
    // This line is reached only through a break, with id left at the failed lookup. For example,
    // if only tv_work_title is missing, the seven earlier lookups succeed and the message ends
    // with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
