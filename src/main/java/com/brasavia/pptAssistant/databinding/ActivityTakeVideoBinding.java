/*
 * Binds the activity_take_video layout: a ConstraintLayout root with a SurfaceView, three
 * ImageViews, a SuperTextView and two TextViews. inflate builds the tree and hands it to bind.
 * bind looks up the seven children in a fixed order and either returns a fully populated binding
 * or throws naming the first child not found.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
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

public final class ActivityTakeVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivStartOrStop;

  @NonNull
  public final ImageView ivToggleCamera;

  @NonNull
  public final SurfaceView previewView;

  /**
   * SuperTextView comes from the com.coorchice library. bind casts to it, so the layout must
   * declare that class under stv_video_time.
   */
  @NonNull
  public final SuperTextView stvVideoTime;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvVideoTip;

  /**
   * Private: only bind constructs instances, after checking every argument is non-null.
   */
  private ActivityTakeVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFlash,
      @NonNull ImageView ivStartOrStop, @NonNull ImageView ivToggleCamera,
      @NonNull SurfaceView previewView, @NonNull SuperTextView stvVideoTime,
      @NonNull TextView tvCancel, @NonNull TextView tvVideoTip) {
    this.rootView = rootView;
    this.ivFlash = ivFlash;
    this.ivStartOrStop = ivStartOrStop;
    this.ivToggleCamera = ivToggleCamera;
    this.previewView = previewView;
    this.stvVideoTime = stvVideoTime;
    this.tvCancel = tvCancel;
    this.tvVideoTip = tvVideoTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not parent, is returned. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_take_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakeVideoBinding bind(@NonNull View rootView) {
    int id;
    // The order is iv_flash, iv_start_or_stop, iv_toggle_camera, preview_view, stv_video_time,
    // tv_cancel, tv_video_tip. For example, with tv_cancel missing, id ends as R.id.tv_cancel and
    // tv_video_tip is never searched.
    missingId: {
      id = R.id.iv_flash;
      ImageView ivFlash = (ImageView) rootView.findViewById(id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.iv_start_or_stop;
      ImageView ivStartOrStop = (ImageView) rootView.findViewById(id);
      if (ivStartOrStop == null) {
        break missingId;
      }

      id = R.id.iv_toggle_camera;
      ImageView ivToggleCamera = (ImageView) rootView.findViewById(id);
      if (ivToggleCamera == null) {
        break missingId;
      }

      id = R.id.preview_view;
      SurfaceView previewView = (SurfaceView) rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.stv_video_time;
      SuperTextView stvVideoTime = (SuperTextView) rootView.findViewById(id);
      if (stvVideoTime == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_video_tip;
      TextView tvVideoTip = (TextView) rootView.findViewById(id);
      if (tvVideoTip == null) {
        break missingId;
      }

      // Arguments follow constructor order. The three ImageViews or the two TextViews could be
      // swapped without a compile error.
      return new ActivityTakeVideoBinding((ConstraintLayout) rootView, ivFlash, ivStartOrStop,
          ivToggleCamera, previewView, stvVideoTime, tvCancel, tvVideoTip);
    }
    // Runs only after a break, with id holding the first ID not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
