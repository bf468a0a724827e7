/*
 * Wraps the item_upload_wrong_big layout, whose root is itself an UploadWrongBigView, so that one
 * view is exposed both as the root and as wrongBigView. Either inflate overload ends in bind,
 * which checks for null and casts the root.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.check.report.view.UploadWrongBigView;

public final class ItemUploadWrongBigBinding implements ViewBinding {
  @NonNull
  private final UploadWrongBigView rootView;

  @NonNull
  public final UploadWrongBigView wrongBigView;

  private ItemUploadWrongBigBinding(@NonNull UploadWrongBigView rootView,
      @NonNull UploadWrongBigView wrongBigView) {
    this.rootView = rootView;
    this.wrongBigView = wrongBigView;
  }

  @Override
  @NonNull
  public UploadWrongBigView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadWrongBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadWrongBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params.
    // Attaching is done by hand below, which needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_upload_wrong_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadWrongBigBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly, so a root of any other type throws ClassCastException here.
    UploadWrongBigView wrongBigView = (UploadWrongBigView) rootView;

    return new ItemUploadWrongBigBinding((UploadWrongBigView) rootView, wrongBigView);
  }
}
