/*
 * Binds the item_home_work_answer_statistics_body layout: a ConstraintLayout root with a next
 * arrow, a ProgressBar, three TextViews and a divider View. inflate builds the row and calls bind.
 * bind resolves six children in id order and throws on the first one absent. Callers then set the
 * order labels, the percent text and the bar.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemHomeWorkAnswerStatisticsBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAnswerSublistOrder;

  @NonNull
  public final TextView tvAnswerStatisticsOrder;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final View viewLine;

  private ItemHomeWorkAnswerStatisticsBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgNext, @NonNull ProgressBar progressBar,
      @NonNull TextView tvAnswerSublistOrder, @NonNull TextView tvAnswerStatisticsOrder,
      @NonNull TextView tvPercent, @NonNull View viewLine) {
    this.rootView = rootView;
    this.imgNext = imgNext;
    this.progressBar = progressBar;
    this.tvAnswerSublistOrder = tvAnswerSublistOrder;
    this.tvAnswerStatisticsOrder = tvAnswerStatisticsOrder;
    this.tvPercent = tvPercent;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkAnswerStatisticsBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root's layout_ attributes stay unapplied until a parent adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkAnswerStatisticsBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root for that parent. addView is
    // then done only when asked. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_home_work_answer_statistics_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkAnswerStatisticsBodyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.img_next;
      ImageView imgNext = rootView.findViewById(id);
      if (imgNext == null) {
        break missingId;
      }

      // findViewById casts to ProgressBar. A view with this id of another type throws
      // ClassCastException rather than breaking out.
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // tv_answer_statistics_order is checked before tv_answer_sublist_order. If both are missing,
      // the error names the statistics one.
      id = R.id.tv_answer_statistics_order;
      TextView tvAnswerStatisticsOrder = rootView.findViewById(id);
      if (tvAnswerStatisticsOrder == null) {
        break missingId;
      }

      id = R.id.tv_answer_sublist_order;
      TextView tvAnswerSublistOrder = rootView.findViewById(id);
      if (tvAnswerSublistOrder == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      // Declared as plain View, so this check only requires that some view carries view_line,
      // whatever its class.
      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The constructor takes tvAnswerSublistOrder before tvAnswerStatisticsOrder, the reverse of
      // the lookup order. With three TextView parameters next to each other, only position ties
      // each to its field, and a swap would compile and bind the wrong labels.
      return new ItemHomeWorkAnswerStatisticsBodyBinding((ConstraintLayout) rootView, imgNext,
          progressBar, tvAnswerSublistOrder, tvAnswerStatisticsOrder, tvPercent, viewLine);
    }
    // id still holds the value that failed. For example, a row lacking tv_percent passes four
    // checks and reports tv_percent here, and view_line is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
