/*
 * Binds the item_notice_send_img_layout layout: an image view and a delete icon inside a
 * ConstraintLayout root. Inflation and direct binding both pass through bind. bind checks
 * iv_delete and then iv_image, and constructs the object only when both exist.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemNoticeSendImgLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from iv_delete, while image comes from iv_image.
   */
  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView image;

  private ItemNoticeSendImgLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull ImageView image) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeSendImgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeSendImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the inflated root rather than the parent; attaching
    // happens afterwards only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notice_send_img_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeSendImgLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If iv_delete is absent, control breaks out here and the error names iv_delete even when
      // iv_image is also missing.
      id = R.id.iv_delete;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      return new ItemNoticeSendImgLayoutBinding((ConstraintLayout) rootView, deleteIcon, image);
    }
    // Reached only through a break, with id still holding the failed lookup's id, which
    // getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
