/*
 * Adds layout_home_work_create_set_answer_sheet_header to a required parent and binds the parent,
 * exposing a RelativeLayout, three TextViews and a divider View. getRoot returns that parent. bind
 * looks up five ids in fixed order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class LayoutHomeWorkCreateSetAnswerSheetHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout rlSumScore;

  @NonNull
  public final TextView tvSaveTemplate;

  @NonNull
  public final TextView tvSetAnswerSheet;

  @NonNull
  public final TextView tvSumScore;

  @NonNull
  public final View divider;

  private LayoutHomeWorkCreateSetAnswerSheetHeaderBinding(@NonNull View rootView,
      @NonNull RelativeLayout rlSumScore, @NonNull TextView tvSaveTemplate,
      @NonNull TextView tvSetAnswerSheet, @NonNull TextView tvSumScore, @NonNull View divider) {
    this.rootView = rootView;
    this.rlSumScore = rlSumScore;
    this.tvSaveTemplate = tvSaveTemplate;
    this.tvSetAnswerSheet = tvSetAnswerSheet;
    this.tvSumScore = tvSumScore;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkCreateSetAnswerSheetHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked explicitly so a null parent fails before inflation, with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as root with no attach flag adds the inflated content to parent.
    inflater.inflate(R.layout.layout_home_work_create_set_answer_sheet_header, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutHomeWorkCreateSetAnswerSheetHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recent lookup, so on an early break it names exactly the view that
    // was absent.
    missingId: {
      id = R.id.rl_sum_score;
      RelativeLayout rlSumScore = rootView.findViewById(id);
      if (rlSumScore == null) {
        break missingId;
      }

      id = R.id.tv_save_template;
      TextView tvSaveTemplate = rootView.findViewById(id);
      if (tvSaveTemplate == null) {
        break missingId;
      }

      id = R.id.tv_set_answer_sheet;
      TextView tvSetAnswerSheet = rootView.findViewById(id);
      if (tvSetAnswerSheet == null) {
        break missingId;
      }

      id = R.id.tv_sum_score;
      TextView tvSumScore = rootView.findViewById(id);
      if (tvSumScore == null) {
        break missingId;
      }

      // The divider field is read from the id view1. The field and id names differ, so renaming
      // either one needs this line changed.
      id = R.id.view1;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // rootView is kept uncast, so any View holding all five ids is accepted.
      return new LayoutHomeWorkCreateSetAnswerSheetHeaderBinding(rootView, rlSumScore,
          tvSaveTemplate, tvSetAnswerSheet, tvSumScore, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
