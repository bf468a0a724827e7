/*
 * Binds the camera cropping screen. It inflates the activity_camera_cropper layout and looks up
 * fourteen child views by ID, among them a CropImageView and a CustomSeekBar. These are kept in
 * final fields beside the RelativeLayout root. inflate always ends in bind, which checks the views
 * in a fixed order and gives up at the first absent one, throwing an exception that names its ID.
 * A binding that is returned therefore has every field non-null.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.camera.cropper.CropImageView;
import com.brasavia.pptAssistant.camera.cropper.CustomSeekBar;

public final class ActivityCameraCropperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cropperCancel;

  @NonNull
  public final ImageView cropperRotate;

  @NonNull
  public final ImageView cropperSure;

  @NonNull
  public final RelativeLayout cropperToolRl;

  @NonNull
  public final CropImageView cropperView;

  @NonNull
  public final ConstraintLayout llTopTools;

  @NonNull
  public final CustomSeekBar sbSeekBar;

  @NonNull
  public final TextView tvBlackWhite;

  @NonNull
  public final TextView tvEnhance;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvGray;

  @NonNull
  public final TextView tvOrigin;

  @NonNull
  public final TextView tvStrengthen;

  /**
   * Typed as a plain View, so any view class carrying the view_scan_anim ID is accepted without a
   * cast error.
   */
  @NonNull
  public final View viewScanAnim;

  /**
   * Private, so a binding can only come out of bind with all fourteen views already checked.
   */
  private ActivityCameraCropperBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cropperCancel, @NonNull ImageView cropperRotate,
      @NonNull ImageView cropperSure, @NonNull RelativeLayout cropperToolRl,
      @NonNull CropImageView cropperView, @NonNull ConstraintLayout llTopTools,
      @NonNull CustomSeekBar sbSeekBar, @NonNull TextView tvBlackWhite, @NonNull TextView tvEnhance,
      @NonNull TextView tvFilter, @NonNull TextView tvGray, @NonNull TextView tvOrigin,
      @NonNull TextView tvStrengthen, @NonNull View viewScanAnim) {
    this.rootView = rootView;
    this.cropperCancel = cropperCancel;
    this.cropperRotate = cropperRotate;
    this.cropperSure = cropperSure;
    this.cropperToolRl = cropperToolRl;
    this.cropperView = cropperView;
    this.llTopTools = llTopTools;
    this.sbSeekBar = sbSeekBar;
    this.tvBlackWhite = tvBlackWhite;
    this.tvEnhance = tvEnhance;
    this.tvFilter = tvFilter;
    this.tvGray = tvGray;
    this.tvOrigin = tvOrigin;
    this.tvStrengthen = tvStrengthen;
    this.viewScanAnim = viewScanAnim;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraCropperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraCropperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params but keeps it
    // detached. The return value is then the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_camera_cropper, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraCropperBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that, after a break, it names the ID that was not found.
    int id;
    missingId: {
      id = R.id.cropper_cancel;
      ImageView cropperCancel = rootView.findViewById(id);
      if (cropperCancel == null) {
        break missingId;
      }

      id = R.id.cropper_rotate;
      ImageView cropperRotate = rootView.findViewById(id);
      if (cropperRotate == null) {
        break missingId;
      }

      id = R.id.cropper_sure;
      ImageView cropperSure = rootView.findViewById(id);
      if (cropperSure == null) {
        break missingId;
      }

      id = R.id.cropper_tool_rl;
      RelativeLayout cropperToolRl = rootView.findViewById(id);
      if (cropperToolRl == null) {
        break missingId;
      }

      id = R.id.cropper_view;
      // findViewById casts to the assigned type. A view with this ID but of another class throws
      // ClassCastException here rather than taking the missing-ID path.
      CropImageView cropperView = rootView.findViewById(id);
      if (cropperView == null) {
        break missingId;
      }

      id = R.id.ll_top_tools;
      ConstraintLayout llTopTools = rootView.findViewById(id);
      if (llTopTools == null) {
        break missingId;
      }

      id = R.id.sb_seek_bar;
      // The seek bar is looked up only after every view above has been found. If several views are
      // absent, only the first one in this order is reported.
      CustomSeekBar sbSeekBar = rootView.findViewById(id);
      if (sbSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_black_white;
      TextView tvBlackWhite = rootView.findViewById(id);
      if (tvBlackWhite == null) {
        break missingId;
      }

      id = R.id.tv_enhance;
      TextView tvEnhance = rootView.findViewById(id);
      if (tvEnhance == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = rootView.findViewById(id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_gray;
      TextView tvGray = rootView.findViewById(id);
      if (tvGray == null) {
        break missingId;
      }

      id = R.id.tv_origin;
      TextView tvOrigin = rootView.findViewById(id);
      if (tvOrigin == null) {
        break missingId;
      }

      id = R.id.tv_strengthen;
      TextView tvStrengthen = rootView.findViewById(id);
      if (tvStrengthen == null) {
        break missingId;
      }

      id = R.id.view_scan_anim;
      View viewScanAnim = rootView.findViewById(id);
      if (viewScanAnim == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The root cast expects a RelativeLayout and
      // throws ClassCastException for any other root type.
      return new ActivityCameraCropperBinding((RelativeLayout) rootView, cropperCancel,
          cropperRotate, cropperSure, cropperToolRl, cropperView, llTopTools, sbSeekBar,
          tvBlackWhite, tvEnhance, tvFilter, tvGray, tvOrigin, tvStrengthen, viewScanAnim);
    }
    // For example, if cropper_view exists but tv_gray does not, the break leaves id as
    // R.id.tv_gray. The message then ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
