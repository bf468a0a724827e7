/*
 * Wraps the item_home_work_send_select_student_header layout, a ConstraintLayout root with a state
 * icon, a count text, a name text and a plain view. Callers obtain it through inflate or bind and
 * use getRoot to place the root; container refers to that same root. bind checks iv_state,
 * tv_count, tv_name and view in that order and throws on the first one that is absent, so a built
 * instance never holds a null field.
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

public final class ItemHomeWorkSendSelectStudentHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View view;

  private ItemHomeWorkSendSelectStudentHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivState, @NonNull TextView tvCount,
      @NonNull TextView tvName, @NonNull View view) {
    this.rootView = rootView;
    this.container = container;
    this.ivState = ivState;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkSendSelectStudentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkSendSelectStudentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the header root, which bind needs as its
    // starting point.
    View root = inflater.inflate(R.layout.item_home_work_send_select_student_header, parent, false);
    if (attachToParent) {
      // Calls into parent, so parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkSendSelectStudentHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // The root serves as container; a root that is not a ConstraintLayout fails this cast before
      // any lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_state;
      ImageView ivState = rootView.findViewById(id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new ItemHomeWorkSendSelectStudentHeaderBinding((ConstraintLayout) rootView, container,
          ivState, tvCount, tvName, view);
    }
    // For example, if iv_state and tv_count were found but tv_name was not, id is R.id.tv_name and
    // its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
