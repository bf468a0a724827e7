/*
 * Binds layout_home_work_correction_revise_name_count: one SuperTextView from the com.coorchice
 * library and two TextViews beneath a ConstraintLayout root. The inflate overloads inflate
 * detached, attach only on request, and then call bind. bind finds each view by id and stops at
 * the first missing one, reporting it by resource name in a NullPointerException.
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

public final class LayoutHomeWorkCorrectionReviseNameCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView tvLookHistory;

  @NonNull
  public final TextView tvReviseResCount;

  @NonNull
  public final TextView tvReviseStuName;

  private LayoutHomeWorkCorrectionReviseNameCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView tvLookHistory, @NonNull TextView tvReviseResCount,
      @NonNull TextView tvReviseStuName) {
    this.rootView = rootView;
    this.tvLookHistory = tvLookHistory;
    this.tvReviseResCount = tvReviseResCount;
    this.tvReviseStuName = tvReviseStuName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkCorrectionReviseNameCountBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeWorkCorrectionReviseNameCountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here; the flag is honoured by the addView call
    // below instead.
    View root = inflater.inflate(R.layout.layout_home_work_correction_revise_name_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeWorkCorrectionReviseNameCountBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error: tv_look_history is checked first, so if it and the count
    // view are both absent, only tv_look_history is reported.
    missingId: {
      id = R.id.tv_look_history;
      // findViewById's return type is inferred, so the layout must really hold a SuperTextView at
      // this id or the assignment throws a ClassCastException.
      SuperTextView tvLookHistory = rootView.findViewById(id);
      if (tvLookHistory == null) {
        break missingId;
      }

      id = R.id.tv_revise_res_count;
      TextView tvReviseResCount = rootView.findViewById(id);
      if (tvReviseResCount == null) {
        break missingId;
      }

      id = R.id.tv_revise_stu_name;
      TextView tvReviseStuName = rootView.findViewById(id);
      if (tvReviseStuName == null) {
        break missingId;
      }

      // Only reached once all three views are found.
      return new LayoutHomeWorkCorrectionReviseNameCountBinding((ConstraintLayout) rootView,
          tvLookHistory, tvReviseResCount, tvReviseStuName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
