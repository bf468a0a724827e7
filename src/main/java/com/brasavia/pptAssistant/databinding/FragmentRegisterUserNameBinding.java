/*
 * Binds the views of R.layout.fragment_register_user_name under a ConstraintLayout root: an
 * InputView, a StepView, two RelativeLayouts for picking a school and a subject, a CommonHeadView
 * and three TextViews. inflate produces the root, and bind resolves the eight child views by ID in
 * one pass. Callers get either a fully populated binding or a NullPointerException naming the
 * first ID that could not be found. The fields are final and set once, so the binding stays tied
 * to the one view tree it was built from.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.login.view.InputView;
import com.brasavia.pptAssistant.login.view.StepView;

public final class FragmentRegisterUserNameBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root to it. A root of another type
   * throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.ll_user_name. findViewById casts its result to the declared type, so the view
   * under that ID must be an InputView or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final InputView userNameInput;

  @NonNull
  public final RelativeLayout selectSchoolLayout;

  @NonNull
  public final RelativeLayout selectSubjectLayout;

  @NonNull
  public final CommonHeadView titleView;

  @NonNull
  public final StepView flowStepView;

  @NonNull
  public final TextView completeText;

  @NonNull
  public final TextView schoolNameText;

  @NonNull
  public final TextView subjectNameText;

  private FragmentRegisterUserNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputView userNameInput, @NonNull RelativeLayout selectSchoolLayout,
      @NonNull RelativeLayout selectSubjectLayout, @NonNull CommonHeadView titleView,
      @NonNull StepView flowStepView, @NonNull TextView completeText,
      @NonNull TextView schoolNameText, @NonNull TextView subjectNameText) {
    this.rootView = rootView;
    this.userNameInput = userNameInput;
    this.selectSchoolLayout = selectSchoolLayout;
    this.selectSubjectLayout = selectSubjectLayout;
    this.titleView = titleView;
    this.flowStepView = flowStepView;
    this.completeText = completeText;
    this.schoolNameText = schoolNameText;
    this.subjectNameText = subjectNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and attached by hand afterwards. This way bind always
    // receives the layout's own root; if inflate were asked to attach, it would return the parent
    // instead.
    View root = inflater.inflate(R.layout.fragment_register_user_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterUserNameBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which reports its ID.
    int id;
    // The eight lookups run in declaration order, from ll_user_name to tv_subject_name. The first
    // missing view leaves the block, and the getResourceName call below turns its int ID back into
    // a resource name for the message.
    missingId: {
      id = R.id.ll_user_name;
      InputView userNameInput = rootView.findViewById(id);
      if (userNameInput == null) {
        break missingId;
      }

      id = R.id.rl_select_school;
      RelativeLayout selectSchoolLayout = rootView.findViewById(id);
      if (selectSchoolLayout == null) {
        break missingId;
      }

      id = R.id.rl_select_subject;
      RelativeLayout selectSubjectLayout = rootView.findViewById(id);
      if (selectSubjectLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.sv_flow;
      StepView flowStepView = rootView.findViewById(id);
      if (flowStepView == null) {
        break missingId;
      }

      id = R.id.tv_Complete;
      TextView completeText = rootView.findViewById(id);
      if (completeText == null) {
        break missingId;
      }

      id = R.id.tv_school_name;
      TextView schoolNameText = rootView.findViewById(id);
      if (schoolNameText == null) {
        break missingId;
      }

      id = R.id.tv_subject_name;
      TextView subjectNameText = rootView.findViewById(id);
      if (subjectNameText == null) {
        break missingId;
      }

      return new FragmentRegisterUserNameBinding((ConstraintLayout) rootView, userNameInput,
          selectSchoolLayout, selectSubjectLayout, titleView, flowStepView, completeText,
          schoolNameText, subjectNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
