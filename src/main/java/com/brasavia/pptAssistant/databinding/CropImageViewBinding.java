/*
 * Binds the crop_image_view layout and exposes its CropOverlayView and ImageView. The layout's
 * views are inflated straight into a parent that the caller supplies. Unlike the detached
 * bindings, the root kept here is that parent itself, not a view created from the layout.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.camera.cropper.CropOverlayView;

public final class CropImageViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CropOverlayView cropOverlay;

  @NonNull
  public final ImageView imageView;

  private CropImageViewBinding(@NonNull View rootView, @NonNull CropOverlayView cropOverlay,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.cropOverlay = cropOverlay;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CropImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check is needed because inflate below attaches to parent and bind then searches
    // it; there is no detached overload.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call adds the layout's views to parent; the returned view is not
    // used, because bind works on parent directly.
    inflater.inflate(R.layout.crop_image_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CropImageViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so that its id can be reported.
    int id;
    // The break leaves id at the lookup that failed, so the message names CropOverlayView or
    // ImageView_image, checked in that order.
    missingId: {
      id = R.id.CropOverlayView;
      CropOverlayView cropOverlay = rootView.findViewById(id);
      if (cropOverlay == null) {
        break missingId;
      }

      id = R.id.ImageView_image;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      return new CropImageViewBinding(rootView, cropOverlay, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
