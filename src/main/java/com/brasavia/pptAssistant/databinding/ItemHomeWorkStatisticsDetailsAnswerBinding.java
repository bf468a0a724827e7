/*
 * Wraps the item_home_work_statistics_details_answer layout, a ConstraintLayout root holding a
 * score Group, an arrow image, three text views and three plain views, behind typed final fields.
 * inflate produces the layout and passes its root to bind; bind can also wrap a root inflated
 * elsewhere. All eight children must be present: bind resolves them in a fixed order and throws on
 * the first gap, so a built instance never holds a null field. The Group is a ConstraintLayout
 * helper that references other views by id; it is stored like any other child here.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemHomeWorkStatisticsDetailsAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group; setting its visibility affects the views it references, not just
   * itself.
   */
  @NonNull
  public final Group groupScore;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final TextView tvMemberNumber;

  @NonNull
  public final TextView tvOption;

  @NonNull
  public final TextView tvScoreTitle;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewMargin;

  @NonNull
  public final View viewMarkHeader;

  private ItemHomeWorkStatisticsDetailsAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupScore, @NonNull ImageView imgArrow, @NonNull TextView tvMemberNumber,
      @NonNull TextView tvOption, @NonNull TextView tvScoreTitle, @NonNull View viewLine,
      @NonNull View viewMargin, @NonNull View viewMarkHeader) {
    this.rootView = rootView;
    this.groupScore = groupScore;
    this.imgArrow = imgArrow;
    this.tvMemberNumber = tvMemberNumber;
    this.tvOption = tvOption;
    this.tvScoreTitle = tvScoreTitle;
    this.viewLine = viewLine;
    this.viewMargin = viewMargin;
    this.viewMarkHeader = viewMarkHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkStatisticsDetailsAnswerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkStatisticsDetailsAnswerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item root that bind needs; attaching happens
    // next, if asked.
    View root = inflater.inflate(R.layout.item_home_work_statistics_details_answer, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkStatisticsDetailsAnswerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // group_score is looked up first, so it is the id reported if it and later views are all
      // missing.
      id = R.id.group_score;
      Group groupScore = rootView.findViewById(id);
      if (groupScore == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      // tv_member_number and the ids around it are resolved under this root only, so the same
      // names in other layouts do not clash.
      id = R.id.tv_member_number;
      TextView tvMemberNumber = rootView.findViewById(id);
      if (tvMemberNumber == null) {
        break missingId;
      }

      id = R.id.tv_option;
      TextView tvOption = rootView.findViewById(id);
      if (tvOption == null) {
        break missingId;
      }

      id = R.id.tv_score_title;
      TextView tvScoreTitle = rootView.findViewById(id);
      if (tvScoreTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_margin;
      View viewMargin = rootView.findViewById(id);
      if (viewMargin == null) {
        break missingId;
      }

      // view_mark_header is the last of the eight checks; reaching the constructor means every
      // lookup returned a view.
      id = R.id.view_mark_header;
      View viewMarkHeader = rootView.findViewById(id);
      if (viewMarkHeader == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after all lookups, so a wrong root type
      // throws ClassCastException instead of a missing-id error.
      return new ItemHomeWorkStatisticsDetailsAnswerBinding((ConstraintLayout) rootView, groupScore,
          imgArrow, tvMemberNumber, tvOption, tvScoreTitle, viewLine, viewMargin, viewMarkHeader);
    }
    // e.g. with group_score through tv_score_title found but view_line absent, id is
    // R.id.view_line and its resource name is used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
