/*
 * Binds the item_home_exam_record layout: a ConstraintLayout root, also exposed as mContentView,
 * with two Guidelines and two TextViews for a student name and score. inflate creates the tree and
 * hands it to bind. bind resolves each child in a fixed order and throws on the first absent id.
 * The result gives callers direct references to fill the name and score text and to read the
 * guidelines.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemHomeExamRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ConstraintLayout mContentView;

  @NonNull
  public final TextView tvStuName;

  @NonNull
  public final TextView tvStuScore;

  private ItemHomeExamRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ConstraintLayout mContentView, @NonNull TextView tvStuName,
      @NonNull TextView tvStuScore) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.mContentView = mContentView;
    this.tvStuName = tvStuName;
    this.tvStuScore = tvStuScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeExamRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row with no container, so its layout_ attributes wait until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeExamRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params even when attachToParent is false. Passing true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.item_home_exam_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeExamRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // guideline_end is looked up before guideline_start, so if both are missing the message
      // names guideline_end.
      id = R.id.guideline_end;
      Guideline guidelineEnd = rootView.findViewById(id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = rootView.findViewById(id);
      if (guidelineStart == null) {
        break missingId;
      }

      // This sits between the lookups but has no id to check. It is the root itself, so
      // mContentView and getRoot() refer to one view, and the root-type cast below would fail the
      // same way.
      ConstraintLayout mContentView = (ConstraintLayout) rootView;

      id = R.id.tv_stu_name;
      TextView tvStuName = rootView.findViewById(id);
      if (tvStuName == null) {
        break missingId;
      }

      // If only tv_stu_score is absent, every earlier check passes and id is left at tv_stu_score
      // when the loop breaks out.
      id = R.id.tv_stu_score;
      TextView tvStuScore = rootView.findViewById(id);
      if (tvStuScore == null) {
        break missingId;
      }

      // The two Guidelines and the two TextViews each share a type. Their positions here are all
      // that match them to guidelineEnd, guidelineStart, tvStuName and tvStuScore.
      return new ItemHomeExamRecordBinding((ConstraintLayout) rootView, guidelineEnd,
          guidelineStart, mContentView, tvStuName, tvStuScore);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
