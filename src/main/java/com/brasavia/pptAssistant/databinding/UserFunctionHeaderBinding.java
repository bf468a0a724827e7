/*
 * Binds the user_function_header layout to typed fields. inflate builds the view tree and passes
 * its root to bind, which finds an ImageView and two TextViews by id and stores them with that
 * root. A returned binding has every field set, and a layout missing any of the ids makes bind
 * throw a NullPointerException naming that id.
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

public final class UserFunctionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvTeacherName;

  private UserFunctionHeaderBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivHeader,
      @NonNull TextView tvSchoolName, @NonNull TextView tvTeacherName) {
    this.root = root;
    this.ivHeader = ivHeader;
    this.tvSchoolName = tvSchoolName;
    this.tvTeacherName = tvTeacherName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserFunctionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFunctionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater give the new root layout params for
    // parent but still return that root, which bind expects; attaching is done by hand right
    // after, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.user_function_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFunctionHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required view; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_school_name;
      TextView tvSchoolName = rootView.findViewById(id);
      if (tvSchoolName == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = rootView.findViewById(id);
      if (tvTeacherName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even though all
      // three views were found.
      return new UserFunctionHeaderBinding((ConstraintLayout) rootView, ivHeader, tvSchoolName,
          tvTeacherName);
    }
    // If iv_header exists but tv_school_name does not, id still holds R.id.tv_school_name here, so
    // the message ends with its package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
