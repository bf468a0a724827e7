/*
 * Binds the item_upload_wrong_small layout, which is a single SuperTextView from
 * com.coorchice.library acting as both the root and superTextView. Inflation hands the root to
 * bind, which rejects null and casts it.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class ItemUploadWrongSmallBinding implements ViewBinding {
  @NonNull
  private final SuperTextView rootView;

  @NonNull
  public final SuperTextView superTextView;

  private ItemUploadWrongSmallBinding(@NonNull SuperTextView rootView,
      @NonNull SuperTextView superTextView) {
    this.rootView = rootView;
    this.superTextView = superTextView;
  }

  @Override
  @NonNull
  public SuperTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadWrongSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadWrongSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. The view is added to it only when attachToParent
    // is true, and a null parent with true throws on addView.
    View root = inflater.inflate(R.layout.item_upload_wrong_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadWrongSmallBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root, so changes made through superTextView show on
    // getRoot().
    SuperTextView superTextView = (SuperTextView) rootView;

    return new ItemUploadWrongSmallBinding((SuperTextView) rootView, superTextView);
  }
}
