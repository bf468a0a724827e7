/*
 * Binds the item_myclass_member_header layout: a ConstraintLayout root holding an invite label, a
 * member type label and a divider view. Both inflate overloads lead into bind. bind checks the
 * three children in the order tv_invite_students, tv_member_type, view_line. It builds the
 * instance only when all three are found; otherwise it throws, naming the first missing id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class ItemMyclassMemberHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView tvInviteStudents;

  @NonNull
  public final TextView tvMemberType;

  @NonNull
  public final View viewLine;

  private ItemMyclassMemberHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView tvInviteStudents, @NonNull TextView tvMemberType,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvInviteStudents = tvInviteStudents;
    this.tvMemberType = tvMemberType;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyclassMemberHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation gives the root no layout parameters from a container and leaves it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyclassMemberHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached means bind always receives the inflated root rather than the parent. The
    // view is added below only on request, and a true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_myclass_member_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyclassMemberHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the shared
    // throw, with id left at the view that was missing.
    missingId: {
      id = R.id.tv_invite_students;
      SuperTextView tvInviteStudents = rootView.findViewById(id);
      if (tvInviteStudents == null) {
        break missingId;
      }

      id = R.id.tv_member_type;
      TextView tvMemberType = rootView.findViewById(id);
      if (tvMemberType == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another type fails with ClassCastException even
      // after all three children were found.
      return new ItemMyclassMemberHeaderBinding((ConstraintLayout) rootView, tvInviteStudents,
          tvMemberType, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
