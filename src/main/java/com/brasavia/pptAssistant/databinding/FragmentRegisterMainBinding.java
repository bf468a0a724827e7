/*
 * Binds the fragment_register_main layout, a ConstraintLayout with a header, a step indicator, a
 * phone number input, a check-code input row and two tappable text views. inflate creates the view
 * tree and delegates to bind. bind fetches seven ids in a fixed order and constructs the binding
 * only when all are present. A missing id ends the lookup early and raises an exception naming it.
 * Once construction succeeds, callers read the public fields without null checks, because each was
 * verified before the constructor ran.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.login.view.InputView;
import com.brasavia.pptAssistant.login.view.StepView;

public final class FragmentRegisterMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final EditText checkCodeInput;

  /**
   * The LinearLayout found under ll_CheckCode, which is distinct from checkCodeInput. bind only
   * requires that both ids resolve, not that one contains the other.
   */
  @NonNull
  public final LinearLayout checkCodeLayout;

  /**
   * The ll_PhoneNum id is resolved as an InputView, so the view under that id must be an InputView
   * or the assignment in bind fails.
   */
  @NonNull
  public final InputView phoneNumInput;

  @NonNull
  public final CommonHeadView titleView;

  @NonNull
  public final StepView stepView;

  /**
   * Declared as a TextView, so any click handling is attached by callers. This binding stores only
   * the reference.
   */
  @NonNull
  public final TextView getCheckCodeButton;

  @NonNull
  public final TextView nextButton;

  private FragmentRegisterMainBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull EditText checkCodeInput, @NonNull LinearLayout checkCodeLayout,
      @NonNull InputView phoneNumInput, @NonNull CommonHeadView titleView,
      @NonNull StepView stepView, @NonNull TextView getCheckCodeButton,
      @NonNull TextView nextButton) {
    this.rootLayout = rootLayout;
    this.checkCodeInput = checkCodeInput;
    this.checkCodeLayout = checkCodeLayout;
    this.phoneNumInput = phoneNumInput;
    this.titleView = titleView;
    this.stepView = stepView;
    this.getCheckCodeButton = getCheckCodeButton;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentRegisterMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, leaving the caller to insert getRoot() into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at this point. The manual addView below
    // dereferences it, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterMainBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.edt_CheckCode;
      EditText checkCodeInput = rootView.findViewById(id);
      if (checkCodeInput == null) {
        break missingId;
      }

      id = R.id.ll_CheckCode;
      LinearLayout checkCodeLayout = rootView.findViewById(id);
      if (checkCodeLayout == null) {
        break missingId;
      }

      id = R.id.ll_PhoneNum;
      InputView phoneNumInput = rootView.findViewById(id);
      if (phoneNumInput == null) {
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

      id = R.id.tv_Get_CheckCode;
      TextView getCheckCodeButton = rootView.findViewById(id);
      if (getCheckCodeButton == null) {
        break missingId;
      }

      id = R.id.tv_Next;
      TextView nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      // Only reached after all seven lookups succeed. The root is still cast, so a
      // non-ConstraintLayout root throws ClassCastException.
      return new FragmentRegisterMainBinding((ConstraintLayout) rootView, checkCodeInput,
          checkCodeLayout, phoneNumInput, titleView, stepView, getCheckCodeButton, nextButton);
    }
    // Example: if ll_PhoneNum is missing, id holds R.id.ll_PhoneNum and the message names it.
    // edt_CheckCode and ll_CheckCode were already found, but rl_title through tv_Next are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
