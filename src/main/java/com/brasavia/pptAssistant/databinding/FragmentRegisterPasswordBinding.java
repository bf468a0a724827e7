/*
 * Binds the fragment_register_password layout: a ConstraintLayout with a header, a step indicator,
 * two password inputs and a next control. inflate builds the tree and passes it to bind. bind
 * looks up five ids in order and builds the binding only if every lookup succeeds. On the first
 * miss it throws with that id's resource name, so a returned object never holds null references.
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

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.login.view.InputView;
import com.brasavia.pptAssistant.login.view.StepView;

public final class FragmentRegisterPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Both inputs are InputView instances under distinct ids, ll_Password_One and ll_Password_Two.
   * bind resolves them separately, so a layout that drops either one fails binding.
   */
  @NonNull
  public final InputView passwordOneInput;

  @NonNull
  public final InputView passwordTwoInput;

  @NonNull
  public final CommonHeadView titleView;

  @NonNull
  public final StepView stepView;

  @NonNull
  public final TextView nextButton;

  private FragmentRegisterPasswordBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull InputView passwordOneInput, @NonNull InputView passwordTwoInput,
      @NonNull CommonHeadView titleView, @NonNull StepView stepView,
      @NonNull TextView nextButton) {
    this.rootLayout = rootLayout;
    this.passwordOneInput = passwordOneInput;
    this.passwordTwoInput = passwordTwoInput;
    this.titleView = titleView;
    this.stepView = stepView;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentRegisterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root has no parent-derived layout
    // parameters until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches explicitly. Because that path calls parent.addView,
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_register_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterPasswordBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.ll_Password_One;
      InputView passwordOneInput = rootView.findViewById(id);
      if (passwordOneInput == null) {
        break missingId;
      }

      id = R.id.ll_Password_Two;
      InputView passwordTwoInput = rootView.findViewById(id);
      if (passwordTwoInput == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.sv_flow;
      StepView stepView = rootView.findViewById(id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.tv_Next;
      TextView nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      // Reaching this line means all five children were found. A root that is not a
      // ConstraintLayout still fails here with ClassCastException.
      return new FragmentRegisterPasswordBinding((ConstraintLayout) rootView, passwordOneInput,
          passwordTwoInput, titleView, stepView, nextButton);
    }
    // Example: if the layout lacks sv_flow, id holds R.id.sv_flow when the block is left. The
    // message names sv_flow, and tv_Next is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
