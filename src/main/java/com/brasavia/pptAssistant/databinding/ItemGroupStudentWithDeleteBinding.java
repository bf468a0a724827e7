/*
 * Wraps the item_group_student_with_delete layout: a ConstraintLayout root with a delete
 * ImageView, a student icon ImageView and a name TextView. The inflate overloads produce the view
 * tree and pass it to bind. bind resolves the three children one by one and stops at the first
 * absent id. The returned binding exposes them as final fields for callers to fill and wire up.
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

public final class ItemGroupStudentWithDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgStudentIcon;

  @NonNull
  public final TextView tvStudentName;

  private ItemGroupStudentWithDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDelete, @NonNull ImageView imgStudentIcon,
      @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgStudentIcon = imgStudentIcon;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupStudentWithDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container. Any layout_ sizes on the root are only applied once some parent
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupStudentWithDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is given, whether or not the view is attached.
    // Attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_group_student_with_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupStudentWithDeleteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run img_delete, img_student_icon, tv_student_name. For example, a layout that has
      // the icon and the name but no img_delete breaks here at once, and the message names
      // img_delete.
      id = R.id.img_delete;
      ImageView imgDelete = rootView.findViewById(id);
      if (imgDelete == null) {
        break missingId;
      }

      // imgDelete and imgStudentIcon are both ImageViews. The ids, not the types, keep them apart,
      // so a swapped id would still bind without error.
      id = R.id.img_student_icon;
      ImageView imgStudentIcon = rootView.findViewById(id);
      if (imgStudentIcon == null) {
        break missingId;
      }

      id = R.id.tv_student_name;
      TextView tvStudentName = rootView.findViewById(id);
      if (tvStudentName == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The two ImageView slots take any
      // ImageView, so the compiler cannot catch a mix-up.
      return new ItemGroupStudentWithDeleteBinding((ConstraintLayout) rootView, imgDelete,
          imgStudentIcon, tvStudentName);
    }
    // Only reached by a break. The id left in place names the missing view in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
