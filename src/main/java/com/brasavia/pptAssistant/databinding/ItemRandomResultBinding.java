/*
 * Binds the item_random_result layout: an agree icon, an online icon and a student name label
 * inside a ConstraintLayout root. Inflation through either overload ends in bind. bind looks up
 * iv_agree, iv_student_on_line and tv_student_name in order and returns a binding only when all
 * three exist. The first id not found is named in a NullPointerException.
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

public final class ItemRandomResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView agreeIcon;

  @NonNull
  public final ImageView onlineIcon;

  /**
   * Found through tv_student_name, the same id name the member body layout uses; findViewById
   * searches only this root's subtree, so the two layouts do not collide.
   */
  @NonNull
  public final TextView studentNameText;

  private ItemRandomResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView agreeIcon, @NonNull ImageView onlineIcon,
      @NonNull TextView studentNameText) {
    this.rootView = rootView;
    this.agreeIcon = agreeIcon;
    this.onlineIcon = onlineIcon;
    this.studentNameText = studentNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRandomResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRandomResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_random_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated detached so the value bound is the item root. When attachToParent is true, parent
    // must be non-null for addView.
    return bind(root);
  }

  @NonNull
  public static ItemRandomResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup; if iv_agree is missing, the break leaves R.id.iv_agree
      // in id for the message.
      id = R.id.iv_agree;
      ImageView agreeIcon = rootView.findViewById(id);
      if (agreeIcon == null) {
        break missingId;
      }

      id = R.id.iv_student_on_line;
      ImageView onlineIcon = rootView.findViewById(id);
      if (onlineIcon == null) {
        break missingId;
      }

      id = R.id.tv_student_name;
      TextView studentNameText = rootView.findViewById(id);
      if (studentNameText == null) {
        break missingId;
      }

      return new ItemRandomResultBinding((ConstraintLayout) rootView, agreeIcon, onlineIcon,
          studentNameText);
    }
    // Reached only through a break; getResourceName turns the stored id into the readable resource
    // name used in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
