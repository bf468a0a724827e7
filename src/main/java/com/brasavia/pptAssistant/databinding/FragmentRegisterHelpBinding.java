/*
 * Binds the fragment_register_help layout: a ConstraintLayout root with a title bar, a back button
 * and three help text views. inflate builds the tree and passes it to bind. bind resolves five ids
 * in a fixed order and returns a binding only when every one is present. Otherwise it throws with
 * the name of the first id it could not find.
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

public final class FragmentRegisterHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backButton;

  /**
   * The rl_title id is typed as a RelativeLayout here, so this layout's title bar must be, or
   * extend, RelativeLayout for the assignment to succeed.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView helpNumberText;

  @NonNull
  public final TextView helpOneText;

  @NonNull
  public final TextView helpTwoText;

  private FragmentRegisterHelpBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView backButton, @NonNull RelativeLayout titleLayout,
      @NonNull TextView helpNumberText, @NonNull TextView helpOneText,
      @NonNull TextView helpTwoText) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.titleLayout = titleLayout;
    this.helpNumberText = helpNumberText;
    this.helpOneText = helpOneText;
    this.helpTwoText = helpTwoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentRegisterHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller is responsible for placing
    // getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, which keeps the returned root detached until the explicit
    // addView. That call dereferences parent, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterHelpBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_help_number;
      TextView helpNumberText = rootView.findViewById(id);
      if (helpNumberText == null) {
        break missingId;
      }

      id = R.id.tv_help_one;
      TextView helpOneText = rootView.findViewById(id);
      if (helpOneText == null) {
        break missingId;
      }

      id = R.id.tv_help_two;
      TextView helpTwoText = rootView.findViewById(id);
      if (helpTwoText == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout. If it is not, a
      // ClassCastException is thrown after all five children were found.
      return new FragmentRegisterHelpBinding((ConstraintLayout) rootView, backButton, titleLayout,
          helpNumberText, helpOneText, helpTwoText);
    }
    // Example: if iv_back and rl_title are found but tv_help_number is not, id holds
    // R.id.tv_help_number. The message names it, and tv_help_one and tv_help_two are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
