/*
 * Wraps the activity_show_dialog layout, whose root is itself a FrameLayout, and exposes that root
 * both through getRoot() and as flHideDialog. inflate builds the view tree and passes it to bind,
 * which only casts the root, so there are no child lookups that can fail.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ActivityShowDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind passes the one cast root view for both constructor
   * arguments.
   */
  @NonNull
  public final FrameLayout flHideDialog;

  private ActivityShowDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flHideDialog) {
    this.rootView = rootView;
    this.flHideDialog = flHideDialog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the layout root is returned rather than parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_show_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout flHideDialog = (FrameLayout) rootView;

    return new ActivityShowDialogBinding((FrameLayout) rootView, flHideDialog);
  }
}
