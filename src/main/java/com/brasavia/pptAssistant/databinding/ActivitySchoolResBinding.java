/*
 * Binds the activity_school_res layout, whose root FrameLayout is itself the content container, so
 * no child lookups are needed.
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

public final class ActivitySchoolResBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  private ActivitySchoolResBinding(@NonNull FrameLayout rootView,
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
  public static ActivitySchoolResBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolResBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_school_res, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolResBinding bind(@NonNull View rootView) {
    // Guards against null despite the annotation, which Java does not enforce. Without it, the
    // casts below would pass null through and the holder would carry null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentLayout is the very same object as the root, so getRoot() and contentLayout refer to
    // one view, and children added to one appear in the other.
    FrameLayout contentLayout = (FrameLayout) rootView;

    return new ActivitySchoolResBinding((FrameLayout) rootView, contentLayout);
  }
}
