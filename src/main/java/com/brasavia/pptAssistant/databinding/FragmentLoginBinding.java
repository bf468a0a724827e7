/*
 * Gives typed access to the fragment_login layout: a guideline, an icon, name and password
 * InputViews, a header and six TextViews under a ConstraintLayout root. inflate creates the view
 * tree and hands it to bind, which looks up the eleven children in a fixed order and throws at the
 * first absent one, so a returned binding has every field set. FragmentLoginLandBinding binds the
 * same ids from fragment_login_land, so each of those layouts must declare all of them for its
 * bind to succeed.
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

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is invisible at runtime and only positions other views in the ConstraintLayout; it
   * is resolved from R.id.guideline2.
   */
  @NonNull
  public final Guideline guideline;
  @NonNull
  public final ImageView iconImage;
  /**
   * Resolved from R.id.ll_NameInput; the view there must be an InputView, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final InputView nameInput;
  /**
   * Resolved from R.id.ll_PsdInput.
   */
  @NonNull
  public final InputView passwordInput;
  @NonNull
  public final CommonHeadView headView;
  /**
   * Resolved from R.id.textView; the field keeps the id's name.
   */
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
   * Two InputViews and six TextViews are passed by position, so reordering them here or in bind's
   * call still compiles but puts the wrong view in a field.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView iconImage, @NonNull InputView nameInput,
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
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes produce no params until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root. Attaching happens below under the caller's
    // flag, which needs a non-null parent when it is true.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id below.
    int id;
    missingId:
    {
      // Order matters for reporting: if guideline2 and tv_register_tip are both absent, only
      // guideline2 is named.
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

      // Requires a ConstraintLayout root, matching getRoot; any other root type throws
      // ClassCastException.
      return new FragmentLoginBinding((ConstraintLayout) rootView, guideline, iconImage,
          nameInput, passwordInput, headView, textView, forgetPasswordText, loginText,
          loginTitleText, registerText, registerTipText);
    }
    // getResourceName gives a readable package:type/entry name, so the message names, for example,
    // the tv_Login entry rather than an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
