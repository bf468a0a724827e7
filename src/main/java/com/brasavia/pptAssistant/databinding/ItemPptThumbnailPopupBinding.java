/*
 * Gives typed access to the item_ppt_thumbnail_popup layout: a thumbnail image, an order label and
 * a frame view under a ConstraintLayout root. Both inflate overloads finish in bind. bind checks
 * img_thumbnail, tv_order and view_frame in that order, and builds the binding only when all three
 * exist; otherwise it throws with the first missing id's name.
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

public final class ItemPptThumbnailPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final TextView tvOrder;

  /**
   * This is a plain View from view_frame, and bind checks only that it exists, not its type.
   */
  @NonNull
  public final View viewFrame;

  private ItemPptThumbnailPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgThumbnail, @NonNull TextView tvOrder, @NonNull View viewFrame) {
    this.rootView = rootView;
    this.imgThumbnail = imgThumbnail;
    this.tvOrder = tvOrder;
    this.viewFrame = viewFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPptThumbnailPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPptThumbnailPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result the inflated root instead of the parent; attaching then
    // happens below only when asked, with a non-null parent.
    View root = inflater.inflate(R.layout.item_ppt_thumbnail_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPptThumbnailPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the shared throw with id naming that view; for example, a
    // missing tv_order is reported even if view_frame is also absent.
    missingId: {
      id = R.id.img_thumbnail;
      ImageView imgThumbnail = rootView.findViewById(id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.view_frame;
      View viewFrame = rootView.findViewById(id);
      if (viewFrame == null) {
        break missingId;
      }

      return new ItemPptThumbnailPopupBinding((ConstraintLayout) rootView, imgThumbnail, tvOrder,
          viewFrame);
    }
    // Reached only after a break, and the message names the failed id through getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
