/*
 * Collects the ten child views of the layout_resource_share_qrcode layout under a ConstraintLayout
 * root: a nested ConstraintLayout, three Guidelines, two ImageViews and four TextViews. inflate
 * creates the tree from the layout and passes its root to bind, which looks up every child by id
 * in a fixed order. The resulting binding holds final references, so each access returns the same
 * views, and re-inflating yields a new binding.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class LayoutResourceShareQrcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found with findViewById, which also matches the view it is called on. If the root itself
   * carried the cl_root id, this field would be the same object as getRoot().
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Guidelines are invisible positioning helpers of ConstraintLayout, yet bind still requires all
   * three to be present.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivTeacherAvatar;

  @NonNull
  public final TextView tvResourceName;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip2;

  private LayoutResourceShareQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5, @NonNull ImageView ivQrcode,
      @NonNull ImageView ivTeacherAvatar, @NonNull TextView tvResourceName,
      @NonNull TextView tvTeacherName, @NonNull TextView tvTip, @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.ivQrcode = ivQrcode;
    this.ivTeacherAvatar = ivTeacherAvatar;
    this.tvResourceName = tvResourceName;
    this.tvTeacherName = tvTeacherName;
    this.tvTip = tvTip;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResourceShareQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves the caller to place the root in
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResourceShareQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. When attachToParent is true the
    // root is then added explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_resource_share_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResourceShareQrcodeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // With ten required views, a layout lacking several of them reports only the first in this
    // order. For example, guideline4 is reported if both guideline4 and tv_tip are gone.
    missingId: {
      id = R.id.cl_root;
      ConstraintLayout clRoot = (ConstraintLayout) rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = (Guideline) rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = (Guideline) rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = (Guideline) rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = (ImageView) rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.iv_teacher_avatar;
      ImageView ivTeacherAvatar = (ImageView) rootView.findViewById(id);
      if (ivTeacherAvatar == null) {
        break missingId;
      }

      id = R.id.tv_resource_name;
      TextView tvResourceName = (TextView) rootView.findViewById(id);
      if (tvResourceName == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = (TextView) rootView.findViewById(id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      TextView tvTip2 = (TextView) rootView.findViewById(id);
      if (tvTip2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a root of another type throws
      // ClassCastException even when every child was found.
      return new LayoutResourceShareQrcodeBinding((ConstraintLayout) rootView, clRoot, guideline3,
          guideline4, guideline5, ivQrcode, ivTeacherAvatar, tvResourceName, tvTeacherName, tvTip,
          tvTip2);
    }
    // getResourceName converts the numeric id into its full resource name, which is what appears
    // after the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
