/*
 * Binds the password-editing layout to typed view references: inflate builds the tree and passes
 * its root to bind, which looks up two InputView fields, a CommonHeadView header and a finish
 * TextView. An instance exists only after all four are found, so every public field is non-null,
 * and getRoot returns the ConstraintLayout the search began at.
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

public final class FragmentEditPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InputView passwordOne;

  @NonNull
  public final InputView passwordTwo;

  @NonNull
  public final CommonHeadView title;

  @NonNull
  public final TextView finish;

  /**
   * Private, so bind is the only way to build one and no field can start out null.
   */
  private FragmentEditPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputView passwordOne, @NonNull InputView passwordTwo,
      @NonNull CommonHeadView title, @NonNull TextView finish) {
    this.rootView = rootView;
    this.passwordOne = passwordOne;
    this.passwordTwo = passwordTwo;
    this.title = title;
    this.finish = finish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so root stays the layout's own top view
    // rather than the parent; a non-null parent still supplies layout parameters. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_edit_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_Password_One;
      InputView passwordOne = rootView.findViewById(id);
      if (passwordOne == null) {
        // If ll_Password_One is absent, the block exits here with id still holding
        // R.id.ll_Password_One, so the later lookups never run and the error names that entry.
        break missingId;
      }

      id = R.id.ll_Password_Two;
      InputView passwordTwo = rootView.findViewById(id);
      if (passwordTwo == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_Finish;
      TextView finish = rootView.findViewById(id);
      if (finish == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentEditPasswordBinding((ConstraintLayout) rootView, passwordOne,
          passwordTwo, title, finish);
    }
    // Turns the recorded id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
