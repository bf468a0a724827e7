/*
 * Holds typed references to the views of the item_myclass_member_body layout: a ConstraintLayout
 * root with a student icon, a more icon, two SuperTextView labels and three plain text views.
 * Callers get an instance from either inflate overload, both of which end in bind, or by passing
 * an already inflated view straight to bind. bind resolves all seven children by id before it
 * calls the private constructor, so a returned binding holds no null view. If any id is absent,
 * bind throws an exception that names that id.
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

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class ItemMyclassMemberBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root view once for this field and
   * again for rootView, so the root is exposed under both names.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView imgStudentIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final SuperTextView stvTeaIsLeader;

  @NonNull
  public final SuperTextView stvTeaSubName;

  @NonNull
  public final TextView tvStudentAccount;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvTarget;

  private ItemMyclassMemberBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView imgStudentIcon,
      @NonNull ImageView ivMore, @NonNull SuperTextView stvTeaIsLeader,
      @NonNull SuperTextView stvTeaSubName, @NonNull TextView tvStudentAccount,
      @NonNull TextView tvStudentName, @NonNull TextView tvTarget) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.imgStudentIcon = imgStudentIcon;
    this.ivMore = ivMore;
    this.stvTeaIsLeader = stvTeaIsLeader;
    this.stvTeaSubName = stvTeaSubName;
    this.tvStudentAccount = tvStudentAccount;
    this.tvStudentName = tvStudentName;
    this.tvTarget = tvTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyclassMemberBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyclassMemberBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root, since with attachment the inflater
    // returns the parent. The parent still lets the inflater build matching layout parameters.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_myclass_member_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyclassMemberBodyBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so the first null result leaves the block with id
    // still naming that view. For example, if iv_more is absent, the message reports iv_more even
    // when later ids are missing too.
    missingId: {
      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout, before
      // any child is looked up.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.img_student_icon;
      ImageView imgStudentIcon = rootView.findViewById(id);
      if (imgStudentIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.stv_tea_is_leader;
      SuperTextView stvTeaIsLeader = rootView.findViewById(id);
      if (stvTeaIsLeader == null) {
        break missingId;
      }

      id = R.id.stv_tea_sub_name;
      SuperTextView stvTeaSubName = rootView.findViewById(id);
      if (stvTeaSubName == null) {
        break missingId;
      }

      id = R.id.tv_student_account;
      TextView tvStudentAccount = rootView.findViewById(id);
      if (tvStudentAccount == null) {
        break missingId;
      }

      id = R.id.tv_student_name;
      TextView tvStudentName = rootView.findViewById(id);
      if (tvStudentName == null) {
        break missingId;
      }

      id = R.id.tv_target;
      TextView tvTarget = rootView.findViewById(id);
      if (tvTarget == null) {
        break missingId;
      }

      return new ItemMyclassMemberBodyBinding((ConstraintLayout) rootView, containerLayout,
          imgStudentIcon, ivMore, stvTeaIsLeader, stvTeaSubName, tvStudentAccount, tvStudentName,
          tvTarget);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
