/*
 * Wraps the item_home_work_send_select_student_child layout, a LinearLayout root with a choose
 * icon and a name text. inflate builds the layout and passes its root to bind, which resolves
 * iv_choose and then tv_name before constructing the instance. A missing view stops bind with a
 * NullPointerException naming that id.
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

public final class ItemHomeWorkSendSelectStudentChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final TextView tvName;

  private ItemHomeWorkSendSelectStudentChildBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChoose, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkSendSelectStudentChildBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller is responsible for placing the root in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkSendSelectStudentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so root is the item view, not parent.
    View root = inflater.inflate(R.layout.item_home_work_send_select_student_child, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkSendSelectStudentChildBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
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

      // The LinearLayout cast happens only after both lookups succeed, so a wrong root type
      // surfaces as ClassCastException here, not as a missing-id error.
      return new ItemHomeWorkSendSelectStudentChildBinding((LinearLayout) rootView, ivChoose,
          tvName);
    }
    // id names whichever of the two lookups returned null, iv_choose first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
