/*
 * Binds the activity_take_photo layout: a ConstraintLayout root with a SurfaceView, a
 * FocusImageView, a CameraSupportLineView, a Button, a RecyclerView and several layout, icon and
 * text views. inflate creates the tree and defers to bind, which resolves fifteen children by ID
 * and stores them in final public fields. A binding exists only when every lookup succeeds, so
 * code holding one can use each field without null checks. getRoot returns the ConstraintLayout
 * itself.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.mining.app.zxing.view.CameraSupportLineView;
import com.mining.app.zxing.view.FocusImageView;

public final class ActivityTakePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRecord;

  @NonNull
  public final FrameLayout flTakePhoto;

  @NonNull
  public final FocusImageView focusView;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final CameraSupportLineView supportLineView;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvScale;

  @NonNull
  public final TextView tvTip;

  /**
   * Private: instances come only from bind, which passes each argument after checking it is
   * non-null.
   */
  private ActivityTakePhotoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRecord,
      @NonNull FrameLayout flTakePhoto, @NonNull FocusImageView focusView,
      @NonNull ImageView ivAlbum, @NonNull ImageView ivClear, @NonNull ImageView ivClose,
      @NonNull ImageView ivFlash, @NonNull LinearLayout llClear, @NonNull SurfaceView previewView,
      @NonNull RecyclerView recycler, @NonNull RelativeLayout rlBottom,
      @NonNull CameraSupportLineView supportLineView, @NonNull TextView tvExplain,
      @NonNull TextView tvScale, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnRecord = btnRecord;
    this.flTakePhoto = flTakePhoto;
    this.focusView = focusView;
    this.ivAlbum = ivAlbum;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.ivFlash = ivFlash;
    this.llClear = llClear;
    this.previewView = previewView;
    this.recycler = recycler;
    this.rlBottom = rlBottom;
    this.supportLineView = supportLineView;
    this.tvExplain = tvExplain;
    this.tvScale = tvScale;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the layout root is returned rather than parent. parent must be
    // non-null when attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.activity_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakePhotoBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups run in field order, and each sets id before searching so that, on break, id
    // names exactly the missing view. For example, if btn_record through iv_flash are found but
    // ll_clear is absent, the block exits at that check with id equal to R.id.ll_clear, and later
    // views such as preview_view are never searched.
    missingId: {
      id = R.id.btn_record;
      // findViewById searches the root and its descendants and returns a view with that ID, or
      // null if there is none.
      Button btnRecord = (Button) rootView.findViewById(id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.fl_take_photo;
      FrameLayout flTakePhoto = (FrameLayout) rootView.findViewById(id);
      if (flTakePhoto == null) {
        break missingId;
      }

      id = R.id.focus_view;
      FocusImageView focusView = (FocusImageView) rootView.findViewById(id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = (ImageView) rootView.findViewById(id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = (ImageView) rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView ivFlash = (ImageView) rootView.findViewById(id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.ll_clear;
      LinearLayout llClear = (LinearLayout) rootView.findViewById(id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.preview_view;
      SurfaceView previewView = (SurfaceView) rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = (RelativeLayout) rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.support_line_view;
      // This cast is not checked: a view with this ID but of a different class fails with
      // ClassCastException, not the missing-view message.
      CameraSupportLineView supportLineView = (CameraSupportLineView) rootView.findViewById(id);
      if (supportLineView == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = (TextView) rootView.findViewById(id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tv_scale;
      TextView tvScale = (TextView) rootView.findViewById(id);
      if (tvScale == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several arguments are
      // ImageView or TextView, so a swap would still compile but store the wrong views in the
      // fields.
      return new ActivityTakePhotoBinding((ConstraintLayout) rootView, btnRecord, flTakePhoto,
          focusView, ivAlbum, ivClear, ivClose, ivFlash, llClear, previewView, recycler, rlBottom,
          supportLineView, tvExplain, tvScale, tvTip);
    }
    // Reached only through a break. getResourceName turns the stored int ID into its
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
