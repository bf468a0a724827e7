/*
 * Binds the item_home_work_class_overview layout: a ConstraintLayout root with nine TextViews and
 * a plain View header. The TextViews come as value and label pairs for average, highest, lowest
 * and time, plus an overview label. inflate builds the tree and calls bind. bind resolves all ten
 * children in id order and throws on the first one absent. The result holds final references for
 * callers to fill with class statistics.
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

public final class ItemHomeWorkClassOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvAverageTitle;

  @NonNull
  public final TextView tvClassOverview;

  @NonNull
  public final TextView tvHighest;

  @NonNull
  public final TextView tvHighestTitle;

  @NonNull
  public final TextView tvLowest;

  @NonNull
  public final TextView tvLowestTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final View viewMarkHeader;

  private ItemHomeWorkClassOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAverage, @NonNull TextView tvAverageTitle,
      @NonNull TextView tvClassOverview, @NonNull TextView tvHighest,
      @NonNull TextView tvHighestTitle, @NonNull TextView tvLowest,
      @NonNull TextView tvLowestTitle, @NonNull TextView tvTime, @NonNull TextView tvTimeTitle,
      @NonNull View viewMarkHeader) {
    this.rootView = rootView;
    this.tvAverage = tvAverage;
    this.tvAverageTitle = tvAverageTitle;
    this.tvClassOverview = tvClassOverview;
    this.tvHighest = tvHighest;
    this.tvHighestTitle = tvHighestTitle;
    this.tvLowest = tvLowest;
    this.tvLowestTitle = tvLowestTitle;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
    this.viewMarkHeader = viewMarkHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkClassOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container. The root's layout_ attributes apply only after some parent adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkClassOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the inflater make layout params for the root even though attach is false
    // here. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_home_work_class_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkClassOverviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run in alphabetical id order, tv_average through view_mark_header. If several views
    // are absent, the first in that order is the one reported.
    missingId: {
      // The cast to TextView happens on assignment. A view with this id of another class throws
      // ClassCastException instead of reaching the missing-view path.
      id = R.id.tv_average;
      TextView tvAverage = rootView.findViewById(id);
      if (tvAverage == null) {
        break missingId;
      }

      id = R.id.tv_average_title;
      TextView tvAverageTitle = rootView.findViewById(id);
      if (tvAverageTitle == null) {
        break missingId;
      }

      id = R.id.tv_class_overview;
      TextView tvClassOverview = rootView.findViewById(id);
      if (tvClassOverview == null) {
        break missingId;
      }

      id = R.id.tv_highest;
      TextView tvHighest = rootView.findViewById(id);
      if (tvHighest == null) {
        break missingId;
      }

      // Each value id has a matching _title id. Dropping only the label from the layout, for
      // example tv_highest_title, still fails the whole bind.
      id = R.id.tv_highest_title;
      TextView tvHighestTitle = rootView.findViewById(id);
      if (tvHighestTitle == null) {
        break missingId;
      }

      id = R.id.tv_lowest;
      TextView tvLowest = rootView.findViewById(id);
      if (tvLowest == null) {
        break missingId;
      }

      id = R.id.tv_lowest_title;
      TextView tvLowestTitle = rootView.findViewById(id);
      if (tvLowestTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = rootView.findViewById(id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // viewMarkHeader is typed View, so any widget with this id passes; only its absence fails.
      id = R.id.view_mark_header;
      View viewMarkHeader = rootView.findViewById(id);
      if (viewMarkHeader == null) {
        break missingId;
      }

      // Ten arguments follow the constructor's parameter order, nine of them TextViews. The
      // compiler cannot catch a swapped pair, such as tvLowest with tvLowestTitle, and the values
      // would land in the wrong labels.
      return new ItemHomeWorkClassOverviewBinding((ConstraintLayout) rootView, tvAverage,
          tvAverageTitle, tvClassOverview, tvHighest, tvHighestTitle, tvLowest, tvLowestTitle,
          tvTime, tvTimeTitle, viewMarkHeader);
    }
    // Example: if tv_lowest is missing, the five checks before it pass, id stays at tv_lowest, and
    // the message names it. The last three ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
