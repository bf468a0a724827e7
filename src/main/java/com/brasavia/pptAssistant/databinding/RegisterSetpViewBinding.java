/*
 * Binds the register_setp_view layout, a ConstraintLayout root that holds three RelativeLayouts,
 * three ImageViews, three TextViews and two plain views, each exposed as a public field named
 * after its id. The inflate overloads produce the view tree and pass it to bind, which does all
 * the id lookups and calls the private constructor only when none of them came back null. Within
 * each group the fields follow a one, three, two order, which is also alphabetical id order, in
 * both the lookups and the constructor arguments.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class RegisterSetpViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout flStepOne;

  @NonNull
  public final RelativeLayout flStepThree;

  @NonNull
  public final RelativeLayout flStepTwo;

  @NonNull
  public final ImageView imgStepOne;

  @NonNull
  public final ImageView imgStepThree;

  @NonNull
  public final ImageView imgStepTwo;

  @NonNull
  public final View lineView;

  @NonNull
  public final View lineView2;

  @NonNull
  public final TextView tvStepOne;

  @NonNull
  public final TextView tvStepThree;

  @NonNull
  public final TextView tvStepTwo;

  /**
   * Arguments must come in the same one, three, two order as the fields; because the types match
   * within each group, swapping flStepTwo and flStepThree would still compile and would silently
   * cross the references.
   */
  private RegisterSetpViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout flStepOne, @NonNull RelativeLayout flStepThree,
      @NonNull RelativeLayout flStepTwo, @NonNull ImageView imgStepOne,
      @NonNull ImageView imgStepThree, @NonNull ImageView imgStepTwo, @NonNull View lineView,
      @NonNull View lineView2, @NonNull TextView tvStepOne, @NonNull TextView tvStepThree,
      @NonNull TextView tvStepTwo) {
    this.rootView = rootView;
    this.flStepOne = flStepOne;
    this.flStepThree = flStepThree;
    this.flStepTwo = flStepTwo;
    this.imgStepOne = imgStepOne;
    this.imgStepThree = imgStepThree;
    this.imgStepTwo = imgStepTwo;
    this.lineView = lineView;
    this.lineView2 = lineView2;
    this.tvStepOne = tvStepOne;
    this.tvStepThree = tvStepThree;
    this.tvStepTwo = tvStepTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterSetpViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterSetpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below instead of by the inflater, so the returned view is
    // always the layout root that is handed to bind.
    View root = inflater.inflate(R.layout.register_setp_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterSetpViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, so when several views are absent the error names the first one.
    // For example, if fl_step_three is missing, the message names it even when every img_step view
    // is missing too.
    missingId: {
      id = R.id.fl_step_one;
      RelativeLayout flStepOne = (RelativeLayout) rootView.findViewById(id);
      if (flStepOne == null) {
        break missingId;
      }

      id = R.id.fl_step_three;
      RelativeLayout flStepThree = (RelativeLayout) rootView.findViewById(id);
      if (flStepThree == null) {
        break missingId;
      }

      id = R.id.fl_step_two;
      RelativeLayout flStepTwo = (RelativeLayout) rootView.findViewById(id);
      if (flStepTwo == null) {
        break missingId;
      }

      id = R.id.img_step_one;
      ImageView imgStepOne = (ImageView) rootView.findViewById(id);
      if (imgStepOne == null) {
        break missingId;
      }

      id = R.id.img_step_three;
      ImageView imgStepThree = (ImageView) rootView.findViewById(id);
      if (imgStepThree == null) {
        break missingId;
      }

      id = R.id.img_step_two;
      ImageView imgStepTwo = (ImageView) rootView.findViewById(id);
      if (imgStepTwo == null) {
        break missingId;
      }

      // A plain View lookup needs no cast, so line_view and line_view2 can be any view type.
      id = R.id.line_view;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.line_view2;
      View lineView2 = rootView.findViewById(id);
      if (lineView2 == null) {
        break missingId;
      }

      id = R.id.tv_step_one;
      TextView tvStepOne = (TextView) rootView.findViewById(id);
      if (tvStepOne == null) {
        break missingId;
      }

      id = R.id.tv_step_three;
      TextView tvStepThree = (TextView) rootView.findViewById(id);
      if (tvStepThree == null) {
        break missingId;
      }

      id = R.id.tv_step_two;
      TextView tvStepTwo = (TextView) rootView.findViewById(id);
      if (tvStepTwo == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all eleven lookups succeed.
      return new RegisterSetpViewBinding((ConstraintLayout) rootView, flStepOne, flStepThree,
          flStepTwo, imgStepOne, imgStepThree, imgStepTwo, lineView, lineView2, tvStepOne,
          tvStepThree, tvStepTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
