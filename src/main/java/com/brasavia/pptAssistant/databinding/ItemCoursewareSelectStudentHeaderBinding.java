/*
 * Binds the item_courseware_select_student_header layout, a LinearLayout with a triangle ImageView
 * and a name TextView. inflate builds the tree, and bind looks up iv_triangle and then tv_name. It
 * returns a holder with both views and the root, or throws on the first one that is missing.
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

public final class ItemCoursewareSelectStudentHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final TextView tvName;

  private ItemCoursewareSelectStudentHeaderBinding(@NonNull LinearLayout root,
      @NonNull ImageView ivTriangle, @NonNull TextView tvName) {
    this.root = root;
    this.ivTriangle = ivTriangle;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCoursewareSelectStudentHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoursewareSelectStudentHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens afterwards through addView so that
    // bind receives the inflated root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_courseware_select_student_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoursewareSelectStudentHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_triangle;
      ImageView ivTriangle = rootView.findViewById(id);
      if (ivTriangle == null) {
        break missingId;
      }

      // tv_name is the same id that the child row binding uses. Because findViewById searches only
      // within rootView, each binding finds the name view in its own row.
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCoursewareSelectStudentHeaderBinding((LinearLayout) rootView, ivTriangle,
          tvName);
    }
    // If iv_triangle is missing, the block exits before tv_name is looked up, and the message
    // carries iv_triangle's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
