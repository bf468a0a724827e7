/*
 * Gives typed access to the fragment_login_land layout under a ConstraintLayout root, with the
 * same eleven ids and field types as FragmentLoginBinding. inflate creates the view tree and
 * passes it to bind, which resolves each child in a fixed order and throws at the first absent
 * one, naming its id. Only a complete set of lookups reaches the private constructor, so a
 * returned binding never holds a null field.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.login.view.InputView;

public final class FragmentLoginLandBinding implements ViewBinding {
  /**
   * The layout's top view, reached only through getRoot. bind casts it to ConstraintLayout, so the
   * land layout must also use that root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from R.id.guideline2; a Guideline is not drawn and serves only as an anchor for
   * constraints.
   */
  @NonNull
  public final Guideline guideline;
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final InputView nameInput;
  @NonNull
  public final InputView passwordInput;
  /**
   * Resolved from R.id.rl_title.
   */
  @NonNull
  public final CommonHeadView headView;
  @NonNull
  public final TextView textView;
  @NonNull
  public final TextView forgetPasswordText;
  @NonNull
  public final TextView loginText;
  @NonNull
  public final TextView loginTitleText;
  @NonNull
  public final TextView registerText;
  @NonNull
  public final TextView registerTipText;

  /**
   * Uses the same parameter order as the login binding. Because the InputViews are adjacent and
   * six TextViews come in a row, a positional swap still compiles but binds the wrong view.
   */
  private FragmentLoginLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView iconImage, @NonNull InputView nameInput,
      @NonNull InputView passwordInput, @NonNull CommonHeadView headView,
      @NonNull TextView textView, @NonNull TextView forgetPasswordText, @NonNull TextView loginText,
      @NonNull TextView loginTitleText, @NonNull TextView registerText,
      @NonNull TextView registerTipText) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.iconImage = iconImage;
    this.nameInput = nameInput;
    this.passwordInput = passwordInput;
    this.headView = headView;
    this.textView = textView;
    this.forgetPasswordText = forgetPasswordText;
    this.loginText = loginText;
    this.loginTitleText = loginTitleText;
    this.registerText = registerText;
    this.registerTipText = registerTipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the inflater build params from the root's layout attributes. false leaves
    // attaching to the step below, which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_login_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginLandBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id below.
    int id;
    missingId:
    {
      // If several ids are absent, the one reported is the earliest in this order, for example
      // guideline2 ahead of iv_icon.
      id = R.id.guideline2;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.ll_NameInput;
      InputView nameInput = rootView.findViewById(id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.ll_PsdInput;
      InputView passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView headView = rootView.findViewById(id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Each assignment casts through the generic findViewById, so a view of the wrong class here
      // throws ClassCastException rather than failing the null check.
      id = R.id.tv_forget_password;
      TextView forgetPasswordText = rootView.findViewById(id);
      if (forgetPasswordText == null) {
        break missingId;
      }

      id = R.id.tv_Login;
      TextView loginText = rootView.findViewById(id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.tv_LoginTitle;
      TextView loginTitleText = rootView.findViewById(id);
      if (loginTitleText == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView registerText = rootView.findViewById(id);
      if (registerText == null) {
        break missingId;
      }

      id = R.id.tv_register_tip;
      TextView registerTipText = rootView.findViewById(id);
      if (registerTipText == null) {
        break missingId;
      }

      return new FragmentLoginLandBinding((ConstraintLayout) rootView, guideline, iconImage,
          nameInput, passwordInput, headView, textView, forgetPasswordText, loginText,
          loginTitleText, registerText, registerTipText);
    }
    // The message carries the full resource name, for example the ll_PsdInput entry when the
    // password field is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
