/*
 * Gives typed access to the ConstraintLayout root of the layout item_home_work_history_revise, an
 * AudioPlayView found by id hwap_play_view and an ImageView found by id img_stu_answer. Instances
 * come only from bind, reached directly or through inflate. bind throws naming the first of these
 * two ids that is missing.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.widget.AudioPlayView;

public final class ItemHomeWorkHistoryReviseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AudioPlayView hwapPlayView;

  @NonNull
  public final ImageView imgStuAnswer;

  private ItemHomeWorkHistoryReviseBinding(@NonNull ConstraintLayout root,
      @NonNull AudioPlayView hwapPlayView, @NonNull ImageView imgStuAnswer) {
    this.root = root;
    this.hwapPlayView = hwapPlayView;
    this.imgStuAnswer = imgStuAnswer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeWorkHistoryReviseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkHistoryReviseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes inflate return the item root that bind expects; a given parent only
    // supplies the layout params.
    View root = inflater.inflate(R.layout.item_home_work_history_revise, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkHistoryReviseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hwap_play_view;
      // The lookup result is assigned to an AudioPlayView, so a view with this id but of another
      // class throws ClassCastException here rather than reaching the break.
      AudioPlayView hwapPlayView = rootView.findViewById(id);
      if (hwapPlayView == null) {
        break missingId;
      }

      id = R.id.img_stu_answer;
      ImageView imgStuAnswer = rootView.findViewById(id);
      if (imgStuAnswer == null) {
        break missingId;
      }

      return new ItemHomeWorkHistoryReviseBinding((ConstraintLayout) rootView, hwapPlayView,
          imgStuAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
