/*
 * Binds the item_cloud_exam_analyze layout, a ConstraintLayout row holding a divider view, a
 * SuperTextView type label and five TextViews for the title, the class names and three times.
 * inflate builds the tree and delegates to bind, which resolves all seven children and only then
 * builds the holder. Code that fills a row can therefore use each field without null checks.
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

public final class ItemCloudExamAnalyzeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * This field is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final SuperTextView tvHwType;

  @NonNull
  public final TextView tvWorkClassNames;

  @NonNull
  public final TextView tvWorkCreateTime;

  @NonNull
  public final TextView tvWorkEndTime;

  @NonNull
  public final TextView tvWorkStartTime;

  @NonNull
  public final TextView tvWorkTitle;

  private ItemCloudExamAnalyzeBinding(@NonNull ConstraintLayout root, @NonNull View line,
      @NonNull SuperTextView tvHwType, @NonNull TextView tvWorkClassNames,
      @NonNull TextView tvWorkCreateTime, @NonNull TextView tvWorkEndTime,
      @NonNull TextView tvWorkStartTime, @NonNull TextView tvWorkTitle) {
    this.root = root;
    this.line = line;
    this.tvHwType = tvHwType;
    this.tvWorkClassNames = tvWorkClassNames;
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
  public static ItemCloudExamAnalyzeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudExamAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params suited to that
    // parent. Attaching is done afterwards and needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_cloud_exam_analyze, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudExamAnalyzeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The seven lookups run in field order, starting with line. The first null ends the block,
      // so the ids after it are never looked up.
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

      id = R.id.tv_work_class_names;
      TextView tvWorkClassNames = rootView.findViewById(id);
      if (tvWorkClassNames == null) {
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

      // The cast requires the layout's top-level element to be a ConstraintLayout; any other root
      // type throws ClassCastException instead of returning a holder.
      return new ItemCloudExamAnalyzeBinding((ConstraintLayout) rootView, line, tvHwType,
          tvWorkClassNames, tvWorkCreateTime, tvWorkEndTime, tvWorkStartTime, tvWorkTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a
    // missing tv_work_end_time leaves id at that value after four successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
