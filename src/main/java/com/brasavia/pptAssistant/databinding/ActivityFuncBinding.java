/*
 * Gives typed access to the activity_func layout: a FrameLayout container and a nested binding for
 * the view_mask subtree. bind looks up container first, then view_mask. Only after both are found
 * does it wrap view_mask with MarkWaitLayoutBinding.bind, so that inner binding works on the
 * view_mask subtree rather than the whole root.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ActivityFuncBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Held as a binding rather than a View; its root is the view found under R.id.view_mask.
   */
  @NonNull
  public final MarkWaitLayoutBinding viewMask;

  private ActivityFuncBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull MarkWaitLayoutBinding viewMask) {
    this.rootView = rootView;
    this.container = container;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuncBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.view_mask;
      // Fetched as a plain View because MarkWaitLayoutBinding.bind takes a View.
      View viewMask = rootView.findViewById(id);
      if (viewMask == null) {
        break missingId;
      }
      // Runs only after the null check, so it never receives null. Anything it throws propagates
      // out of this bind uncaught.
      MarkWaitLayoutBinding binding_viewMask = MarkWaitLayoutBinding.bind(viewMask);

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityFuncBinding((RelativeLayout) rootView, container, binding_viewMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
