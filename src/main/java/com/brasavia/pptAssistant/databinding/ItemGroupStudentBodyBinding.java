/*
 * Wraps the item_group_student_body layout: a ConstraintLayout root holding an ImageView
 * img_student_icon and a TextView tv_student_name. inflate creates the tree and defers to bind.
 * bind looks up the two children in a fixed order and throws unless both exist. The resulting
 * object holds final references, so it reflects one inflated row for its whole life.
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

public final class ItemGroupStudentBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgStudentIcon;

  @NonNull
  public final TextView tvStudentName;

  private ItemGroupStudentBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgStudentIcon, @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.imgStudentIcon = imgStudentIcon;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupStudentBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root built with no container. If the row will sit in a ViewGroup, the
    // three-argument form gives it proper layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupStudentBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView. With false, the caller must add
    // getRoot() itself.
    View root = inflater.inflate(R.layout.item_group_student_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupStudentBodyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The icon is checked first. If both views are absent, the exception names img_student_icon,
      // and tv_student_name is never looked up.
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

      // Requires the root itself to be a ConstraintLayout; any other root type fails here with
      // ClassCastException.
      return new ItemGroupStudentBodyBinding((ConstraintLayout) rootView, imgStudentIcon,
          tvStudentName);
    }
    // Turns the failing id into its resource name so the message points at the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
