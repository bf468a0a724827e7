/*
 * Binds the item_courseware_select_student_child layout, a LinearLayout with a choose ImageView
 * and a name TextView. inflate creates the tree, and bind finds the two children, checking
 * iv_choose before tv_name. It returns a holder exposing the two views and the root, or throws on
 * the first one missing.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemCoursewareSelectStudentChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final TextView tvName;

  private ItemCoursewareSelectStudentChildBinding(@NonNull LinearLayout root,
      @NonNull ImageView ivChoose, @NonNull TextView tvName) {
    this.root = root;
    this.ivChoose = ivChoose;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCoursewareSelectStudentChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoursewareSelectStudentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, so bind sees the
    // layout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_courseware_select_student_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoursewareSelectStudentChildBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_choose;
      ImageView ivChoose = rootView.findViewById(id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. Any other root type throws ClassCastException here
      // rather than the missing-view exception.
      return new ItemCoursewareSelectStudentChildBinding((LinearLayout) rootView, ivChoose, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
