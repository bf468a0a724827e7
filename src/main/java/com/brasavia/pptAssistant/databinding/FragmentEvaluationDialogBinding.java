/*
 * Binds the evaluation dialog layout, whose root is a CardView, to typed references: inflate
 * creates the tree and bind looks up a CustomRadioGroup, two close icons, a RecyclerView, a
 * RelativeLayout title bar, two TextViews and a plain View. bind builds an instance only when
 * every lookup succeeds, otherwise it throws naming the first missing id, so callers can use each
 * public field without null checks.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.widget.CustomRadioGroup;

public final class FragmentEvaluationDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomRadioGroup switchGroup;

  @NonNull
  public final ImageView closeIcon1;

  @NonNull
  public final ImageView closeIcon2;

  @NonNull
  public final RecyclerView evaluationList;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView studentReport;

  @NonNull
  public final TextView title;

  @NonNull
  public final View driverView;

  /**
   * Private so that only bind, after checking all eight views, can create an instance.
   */
  private FragmentEvaluationDialogBinding(@NonNull CardView rootView,
      @NonNull CustomRadioGroup switchGroup, @NonNull ImageView closeIcon1,
      @NonNull ImageView closeIcon2, @NonNull RecyclerView evaluationList,
      @NonNull RelativeLayout titleLayout, @NonNull TextView studentReport, @NonNull TextView title,
      @NonNull View driverView) {
    this.rootView = rootView;
    this.switchGroup = switchGroup;
    this.closeIcon1 = closeIcon1;
    this.closeIcon2 = closeIcon2;
    this.evaluationList = evaluationList;
    this.titleLayout = titleLayout;
    this.studentReport = studentReport;
    this.title = title;
    this.driverView = driverView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvaluationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand keeps root equal to the CardView instead of the
    // parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_evaluation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluationDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order and the first absent id ends the block, so if both close icons
      // are missing only iv_close_1 is reported.
      id = R.id.crg_switch;
      CustomRadioGroup switchGroup = rootView.findViewById(id);
      if (switchGroup == null) {
        break missingId;
      }

      id = R.id.iv_close_1;
      ImageView closeIcon1 = rootView.findViewById(id);
      if (closeIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_close_2;
      ImageView closeIcon2 = rootView.findViewById(id);
      if (closeIcon2 == null) {
        break missingId;
      }

      id = R.id.rl_evaluation_list;
      RecyclerView evaluationList = rootView.findViewById(id);
      if (evaluationList == null) {
        break missingId;
      }

      // In this layout rl_title is a RelativeLayout kept as titleLayout, while the title field
      // comes from tv_title below; a view of another class under this id fails with
      // ClassCastException on assignment.
      id = R.id.rl_title;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_student_report;
      TextView studentReport = rootView.findViewById(id);
      if (studentReport == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Held as a plain View, so any widget class under view_driver passes.
      id = R.id.view_driver;
      View driverView = rootView.findViewById(id);
      if (driverView == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a CardView.
      return new FragmentEvaluationDialogBinding((CardView) rootView, switchGroup, closeIcon1,
          closeIcon2, evaluationList, titleLayout, studentReport, title, driverView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
