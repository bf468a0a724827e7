/*
 * Wraps the item_pic layout, a FrameLayout root holding a content image and a delete icon. bind
 * finds both by id, checking iv_content before iv_item_delete, and exposes them as fields only
 * after both are found.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

/**
 * Unlike the ConstraintLayout-rooted bindings nearby, this class returns a FrameLayout from
 * getRoot, and bind casts the root to that type.
 */
public final class ItemPicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView contentImage;

  /**
   * Looked up by iv_item_delete, a different id from the iv_delete used by the notice image item.
   */
  @NonNull
  public final ImageView deleteIcon;

  private ItemPicBinding(@NonNull FrameLayout rootView, @NonNull ImageView contentImage,
      @NonNull ImageView deleteIcon) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.deleteIcon = deleteIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation keeps the inflated root as the value bind receives; addView below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first null lookup breaks out with id still set; for example, a missing iv_content is
      // reported even if iv_item_delete is missing as well.
      id = R.id.iv_content;
      ImageView contentImage = rootView.findViewById(id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.iv_item_delete;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      return new ItemPicBinding((FrameLayout) rootView, contentImage, deleteIcon);
    }
    // getResourceName converts the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
