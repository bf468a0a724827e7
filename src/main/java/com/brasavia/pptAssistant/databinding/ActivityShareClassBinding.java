/*
 * Binds the activity_share_class layout, whose root FrameLayout is exposed both as the root and as
 * contentLayout, with no child lookups.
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

public final class ActivityShareClassBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  private ActivityShareClassBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareClassBinding bind(@NonNull View rootView) {
    // The parameter annotation is only a hint, so this runtime check is what stops a null root. A
    // cast of null succeeds in Java and would otherwise leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView, so views added to contentLayout are added directly to the root.
    FrameLayout contentLayout = (FrameLayout) rootView;

    return new ActivityShareClassBinding((FrameLayout) rootView, contentLayout);
  }
}
