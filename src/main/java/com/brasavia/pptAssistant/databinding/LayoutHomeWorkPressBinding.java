/*
 * Binds the press layout: an image and a label inside a ConstraintLayout root. inflate creates a
 * detached root with parent used only for layout params, attaches it when asked, then binds it.
 * bind looks up iv_press, takes the root itself as container, then looks up tv_press, so container
 * and getRoot refer to the same object.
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
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class LayoutHomeWorkPressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPress;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvPress;

  private LayoutHomeWorkPressBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPress,
      @NonNull ConstraintLayout container, @NonNull TextView tvPress) {
    this.rootView = rootView;
    this.ivPress = ivPress;
    this.container = container;
    this.tvPress = tvPress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkPressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeWorkPressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so the new root view, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.layout_home_work_press, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeWorkPressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_press;
      ImageView ivPress = (ImageView) rootView.findViewById(id);
      if (ivPress == null) {
        break missingId;
      }

      // Needs no null check since rootView is already in hand; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_press;
      TextView tvPress = (TextView) rootView.findViewById(id);
      if (tvPress == null) {
        break missingId;
      }

      return new LayoutHomeWorkPressBinding((ConstraintLayout) rootView, ivPress, container,
          tvPress);
    }
    // A failure here names iv_press or tv_press, never container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
