/*
 * Wraps layout_record_controller, a LinearLayout root with one image view. inflate creates the
 * tree and calls bind, which looks the image up by id and throws with its resource name if it is
 * absent.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class LayoutRecordControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFlashing;

  private LayoutRecordControllerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgFlashing) {
    this.rootView = rootView;
    this.imgFlashing = imgFlashing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with false. When attachToParent is true, this
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_record_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordControllerBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.img_flashing;
    ImageView imgFlashing = rootView.findViewById(id);
    // With a single required view no labelled block is needed, so the error is thrown right away.
    if (imgFlashing == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout for this cast.
    return new LayoutRecordControllerBinding((LinearLayout) rootView, imgFlashing);
  }
}
