/*
 * Binds the item_comparedetail layout, a RelativeLayout holding two ImageViews, ivBackground and
 * ivRotate. inflate builds the tree and hands its root to bind. bind finds both images and builds
 * the holder, or throws naming the first image it could not find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemComparedetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivRotate;

  private ItemComparedetailBinding(@NonNull RelativeLayout root, @NonNull ImageView ivBackground,
      @NonNull ImageView ivRotate) {
    this.root = root;
    this.ivBackground = ivBackground;
    this.ivRotate = ivRotate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemComparedetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached
    // until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComparedetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done by hand so that bind gets the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.item_comparedetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComparedetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // If iv_background is missing, the block exits before iv_rotate is looked up, and the
      // message names iv_background.
      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_rotate;
      ImageView ivRotate = rootView.findViewById(id);
      if (ivRotate == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemComparedetailBinding((RelativeLayout) rootView, ivBackground, ivRotate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
