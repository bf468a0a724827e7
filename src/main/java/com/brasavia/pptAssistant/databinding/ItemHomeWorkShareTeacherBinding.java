/*
 * Wraps the item_home_work_share_teacher layout, a ConstraintLayout root with a select icon,
 * target and teacher-name texts and a view5 view, behind typed final fields. inflate creates the
 * layout and hands the root to bind; bind alone can also wrap a root that is already inflated.
 * Construction happens only once all four lookups succeed.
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

public final class ItemHomeWorkShareTeacherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvTarget;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final View view5;

  private ItemHomeWorkShareTeacherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelect, @NonNull TextView tvTarget, @NonNull TextView tvTeacherName,
      @NonNull View view5) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvTarget = tvTarget;
    this.tvTeacherName = tvTeacherName;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkShareTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkShareTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; attachToRoot false keeps root as the item view.
    View root = inflater.inflate(R.layout.item_home_work_share_teacher, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkShareTeacherBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // No field holds the root as a child alias; the root is cast only at construction below.
      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_target;
      TextView tvTarget = rootView.findViewById(id);
      if (tvTarget == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = rootView.findViewById(id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after every lookup, so it is the last point at which bind
      // can fail.
      return new ItemHomeWorkShareTeacherBinding((ConstraintLayout) rootView, ivSelect, tvTarget,
          tvTeacherName, view5);
    }
    // id is the first of iv_select, tv_target, tv_teacher_name or view5 whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
