/*
 * Binds dialog_class_member, a FrameLayout holding a close icon, a RecyclerView of members,
 * several TextView and SuperTextView labels, and two plain views. inflate builds the tree detached
 * from the parent and adds it when asked. bind then resolves all eleven children by id in a fixed
 * order before it builds the binding. A binding either holds every child as non-null or is never
 * created.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class DialogClassMemberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView memberList;

  /**
   * Found by the id textView8.
   */
  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView classNameText;

  /**
   * A SuperTextView from the com.coorchice library, found by the id tv_close_stu_on_screen.
   */
  @NonNull
  public final SuperTextView closeOnScreenText;

  @NonNull
  public final TextView onlineCountText;

  @NonNull
  public final TextView onlinePeopleText;

  @NonNull
  public final TextView onlineTitleText;

  /**
   * A SuperTextView found by the id tv_stu_on_screen.
   */
  @NonNull
  public final SuperTextView onScreenText;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final View lineView;

  /**
   * Private so callers go through bind, which supplies each view only after its null check.
   */
  private DialogClassMemberBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeIcon,
      @NonNull RecyclerView memberList, @NonNull TextView headerText,
      @NonNull TextView classNameText, @NonNull SuperTextView closeOnScreenText,
      @NonNull TextView onlineCountText, @NonNull TextView onlinePeopleText,
      @NonNull TextView onlineTitleText, @NonNull SuperTextView onScreenText,
      @NonNull View backgroundView, @NonNull View lineView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.memberList = memberList;
    this.headerText = headerText;
    this.classNameText = classNameText;
    this.closeOnScreenText = closeOnScreenText;
    this.onlineCountText = onlineCountText;
    this.onlinePeopleText = onlinePeopleText;
    this.onlineTitleText = onlineTitleText;
    this.onScreenText = onScreenText;
    this.backgroundView = backgroundView;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClassMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClassMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated layout root as the return value, so bind can cast it to
    // FrameLayout.
    View root = inflater.inflate(R.layout.dialog_class_member, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClassMemberBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so that its id can be reported.
    int id;
    // The checks run in declaration order, and the first null ends the block with id set to it.
    // For example, if rv_member_list is absent, the exception names it, and the nine later ids are
    // never looked up.
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.rv_member_list;
      RecyclerView memberList = rootView.findViewById(id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView classNameText = rootView.findViewById(id);
      if (classNameText == null) {
        break missingId;
      }

      id = R.id.tv_close_stu_on_screen;
      // findViewById is generic, so a view with this id that is not a SuperTextView fails here
      // with a ClassCastException instead of returning null.
      SuperTextView closeOnScreenText = rootView.findViewById(id);
      if (closeOnScreenText == null) {
        break missingId;
      }

      id = R.id.tv_online_count;
      TextView onlineCountText = rootView.findViewById(id);
      if (onlineCountText == null) {
        break missingId;
      }

      id = R.id.tv_online_people;
      TextView onlinePeopleText = rootView.findViewById(id);
      if (onlinePeopleText == null) {
        break missingId;
      }

      id = R.id.tv_online_title;
      TextView onlineTitleText = rootView.findViewById(id);
      if (onlineTitleText == null) {
        break missingId;
      }

      id = R.id.tv_stu_on_screen;
      SuperTextView onScreenText = rootView.findViewById(id);
      if (onScreenText == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.view_line;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new DialogClassMemberBinding((FrameLayout) rootView, closeIcon, memberList, headerText,
          classNameText, closeOnScreenText, onlineCountText, onlinePeopleText, onlineTitleText,
          onScreenText, backgroundView, lineView);
    }
    // getResourceName gives the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
