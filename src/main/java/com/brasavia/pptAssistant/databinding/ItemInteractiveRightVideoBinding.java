/*
 * Holds typed references to the views of the item_interactive_right_video layout. The layout
 * includes a CircleProgressView, a view class from this project's interactive.view package.
 * Callers get an instance from inflate, which inflates the layout and then delegates to bind, or
 * by calling bind on an existing root. bind resolves six ids in a fixed order and either returns a
 * complete binding or throws naming the first id not found. The private constructor only stores
 * what bind found, so no binding exists with a missing view.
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
import com.brasavia.pptAssistant.interactive.view.CircleProgressView;

public final class ItemInteractiveRightVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Cast from the view found at cp_loading, so the layout must declare a CircleProgressView at
   * that id; a different view class there makes bind throw ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final CircleProgressView cpLoading;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final ImageView imgTeaAvatar;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvTime;

  private ItemInteractiveRightVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressView cpLoading, @NonNull ImageView imgError,
      @NonNull ImageView imgTeaAvatar, @NonNull ImageView imgVideo, @NonNull ImageView ivSelect,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cpLoading = cpLoading;
    this.imgError = imgError;
    this.imgTeaAvatar = imgTeaAvatar;
    this.imgVideo = imgVideo;
    this.ivSelect = ivSelect;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ItemInteractiveRightVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only as the source of layout params during inflation. The root is attached with
   * addView only when attachToParent is true, and in that case parent must not be null.
   */
  @NonNull
  public static ItemInteractiveRightVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_interactive_right_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id first and breaks out on null, so the code after the block sees the
   * id that was missing. If the first five views exist but tv_time does not, the message names
   * tv_time. The root itself is cast to ConstraintLayout only after all six lookups succeed.
   */
  @NonNull
  public static ItemInteractiveRightVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cp_loading;
      CircleProgressView cpLoading = (CircleProgressView) rootView.findViewById(id);
      if (cpLoading == null) {
        break missingId;
      }

      id = R.id.img_error;
      ImageView imgError = (ImageView) rootView.findViewById(id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.img_tea_avatar;
      ImageView imgTeaAvatar = (ImageView) rootView.findViewById(id);
      if (imgTeaAvatar == null) {
        break missingId;
      }

      id = R.id.img_video;
      ImageView imgVideo = (ImageView) rootView.findViewById(id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = (ImageView) rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemInteractiveRightVideoBinding((ConstraintLayout) rootView, cpLoading, imgError,
          imgTeaAvatar, imgVideo, ivSelect, tvTime);
    }
    // The resource name gives a readable package:type/entry string in place of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
