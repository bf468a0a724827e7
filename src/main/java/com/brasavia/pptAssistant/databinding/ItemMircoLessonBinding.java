/*
 * Binds the item_mirco_lesson layout: a ConstraintLayout root with two ImageViews, three TextViews
 * and one plain View, all required. inflate produces the layout's own root, adds it to a parent
 * only when asked, and hands it to bind. bind checks the six ids in order and builds the binding
 * only if every one is found.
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

public final class ItemMircoLessonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvMicroCreateTime;

  @NonNull
  public final TextView tvWhoCanLook;

  @NonNull
  public final TextView tvWorkTitle;

  @NonNull
  public final View viewLine;

  /**
   * Private, so a binding only comes from bind, which has already confirmed that every argument
   * was found.
   */
  private ItemMircoLessonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivMore, @NonNull TextView tvMicroCreateTime,
      @NonNull TextView tvWhoCanLook, @NonNull TextView tvWorkTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
    this.tvMicroCreateTime = tvMicroCreateTime;
    this.tvWhoCanLook = tvWhoCanLook;
    this.tvWorkTitle = tvWorkTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMircoLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMircoLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from that parent while still
    // returning the new root. The addView below performs the attach when requested.
    View root = inflater.inflate(R.layout.item_mirco_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMircoLessonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first records its id, so a failed lookup leaves that id in place for the
      // error. For example, if view_line is missing, the five earlier lookups succeed and the
      // message names view_line.
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_micro_create_time;
      TextView tvMicroCreateTime = rootView.findViewById(id);
      if (tvMicroCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_who_can_look;
      TextView tvWhoCanLook = rootView.findViewById(id);
      if (tvWhoCanLook == null) {
        break missingId;
      }

      id = R.id.tv_work_title;
      TextView tvWorkTitle = rootView.findViewById(id);
      if (tvWorkTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // All six views are known non-null here. A root that is not a ConstraintLayout throws a
      // ClassCastException at this cast.
      return new ItemMircoLessonBinding((ConstraintLayout) rootView, ivIcon, ivMore,
          tvMicroCreateTime, tvWhoCanLook, tvWorkTitle, viewLine);
    }
    // Converting the id to its resource name makes the exception point at the layout entry that is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
