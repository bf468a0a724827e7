/*
 * Holds the activity_scan layout's views: a FrameLayout root with back and flashlight images, a
 * camera PreviewView, a title RelativeLayout and a ViewfinderView. inflate builds the tree and
 * calls bind, which resolves the five ids in a fixed order. bind stops at the first absent id and
 * throws a NullPointerException with its resource name. When all are found, it returns a holder
 * whose fields are all non-null.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.king.zxing.ViewfinderView;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView flashlightImage;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ActivityScanBinding(@NonNull FrameLayout rootView, @NonNull ImageView backImage,
      @NonNull ImageView flashlightImage, @NonNull PreviewView previewView,
      @NonNull RelativeLayout titleLayout, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.flashlightImage = flashlightImage;
    this.previewView = previewView;
    this.titleLayout = titleLayout;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, the root is added to the
    // parent before bind runs, so a failing bind leaves it already in that parent.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // Lookup order decides which id gets reported. With both iv_back and ivFlashlight absent,
      // only iv_back appears in the message.
      id = R.id.iv_back;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.ivFlashlight;
      ImageView flashlightImage = rootView.findViewById(id);
      if (flashlightImage == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      // rl_title is read here as a RelativeLayout, so in this layout that id must sit on a
      // RelativeLayout or a subclass. Otherwise the typed assignment throws ClassCastException
      // instead of the missing-view message.
      id = R.id.rl_title;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = rootView.findViewById(id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Requires a FrameLayout at the layout root. A different root type fails here after all five
      // lookups succeed.
      return new ActivityScanBinding((FrameLayout) rootView, backImage, flashlightImage,
          previewView, titleLayout, viewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
