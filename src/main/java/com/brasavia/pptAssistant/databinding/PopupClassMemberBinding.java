/*
 * Binds R.layout.popup_class_member, a ConstraintLayout root with eleven views found by id: an
 * ImageView, a RecyclerView, five TextViews, two SuperTextViews from com.coorchice.library and two
 * plain Views. bind looks them up one at a time and returns a binding only if all eleven are
 * present. At the first absent one it leaves the labelled block and throws a NullPointerException
 * naming that id. Both inflate overloads go through bind, so a layout that drops or renames any of
 * these ids makes every creation path fail the same way.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class PopupClassMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView classNameText;

  /**
   * Typed as SuperTextView, so the view with id tv_close_stu_on_screen must be that class or a
   * subclass. The assignment from the generic findViewById throws ClassCastException if the view
   * found has another type.
   */
  @NonNull
  public final SuperTextView closeOnScreenText;

  @NonNull
  public final TextView onlineCountText;

  @NonNull
  public final TextView onlinePeopleText;

  @NonNull
  public final TextView onlineTitleText;

  @NonNull
  public final SuperTextView stuOnScreenText;

  @NonNull
  public final View bgView;

  @NonNull
  public final View lineView;

  private PopupClassMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull RecyclerView memberList,
      @NonNull TextView subtitleText, @NonNull TextView classNameText,
      @NonNull SuperTextView closeOnScreenText, @NonNull TextView onlineCountText,
      @NonNull TextView onlinePeopleText, @NonNull TextView onlineTitleText,
      @NonNull SuperTextView stuOnScreenText, @NonNull View bgView, @NonNull View lineView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.memberList = memberList;
    this.subtitleText = subtitleText;
    this.classNameText = classNameText;
    this.closeOnScreenText = closeOnScreenText;
    this.onlineCountText = onlineCountText;
    this.onlinePeopleText = onlinePeopleText;
    this.onlineTitleText = onlineTitleText;
    this.stuOnScreenText = stuOnScreenText;
    this.bgView = bgView;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupClassMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupClassMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for the root's layout params; false keeps the inflater from
    // attaching it, and the next step attaches it instead when requested.
    View root = inflater.inflate(R.layout.popup_class_member, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupClassMemberBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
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

      // This is the third check, so its id is reported only if iv_close and rv_member_list were
      // both found.
      id = R.id.textView8;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView classNameText = rootView.findViewById(id);
      if (classNameText == null) {
        break missingId;
      }

      id = R.id.tv_close_stu_on_screen;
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
      SuperTextView stuOnScreenText = rootView.findViewById(id);
      if (stuOnScreenText == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.view_line;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout. The eleven found views are passed in the same
      // order the fields are declared.
      return new PopupClassMemberBinding((ConstraintLayout) rootView, closeIcon, memberList,
          subtitleText, classNameText, closeOnScreenText, onlineCountText, onlinePeopleText,
          onlineTitleText, stuOnScreenText, bgView, lineView);
    }
    // id still holds the last id tried, which is the missing one. For example, with view_bg and
    // view_line both absent, the nine earlier checks pass and the message names view_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
