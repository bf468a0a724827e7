/*
 * Inflates the empty_member_list layout and wraps its ConstraintLayout root. Unlike the other
 * bindings it exposes no child views, so bind does no lookups.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class EmptyMemberListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private EmptyMemberListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the inflated view that bind then wraps.
    View root = inflater.inflate(R.layout.empty_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyMemberListBinding bind(@NonNull View rootView) {
    // With no ids to check, bind fails in only two ways: a null rootView, rejected here with
    // NullPointerException, or a root that is not a ConstraintLayout, which fails at the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new EmptyMemberListBinding((ConstraintLayout) rootView);
  }
}
