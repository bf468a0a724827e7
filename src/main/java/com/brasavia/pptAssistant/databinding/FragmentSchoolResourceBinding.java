/*
 * Binds the fragment_school_resource layout, which has no child fields, so the binding only wraps
 * its ConstraintLayout root. inflate produces that root, and bind wraps it without any id lookups.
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

public final class FragmentSchoolResourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentSchoolResourceBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_school_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolResourceBinding bind(@NonNull View rootView) {
    // No findViewById call exists here to fail on a null argument, so this explicit check is what
    // stops a null root. Without it the cast below would accept null and yield a binding whose
    // getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentSchoolResourceBinding((ConstraintLayout) rootView);
  }
}
