/*
 * Wraps the browser screen, whose layout root is itself a FrameLayout. The same view is exposed
 * both as the root and as container. inflate inflates without attaching, optionally adds the root
 * to the parent, and passes it to bind. bind does no ID lookup, only a null check and a cast.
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

public final class ActivityBrowserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityBrowserBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    // With no findViewById call there is nothing else to fail on a null root, so it is checked
    // here. The exception message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and getRoot() refer to one object. A root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityBrowserBinding((FrameLayout) rootView, container);
  }
}
