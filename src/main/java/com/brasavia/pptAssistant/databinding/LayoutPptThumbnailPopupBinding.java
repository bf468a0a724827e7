/*
 * Wraps layout_ppt_thumbnail_popup, whose LinearLayout root holds a RecyclerView. inflate produces
 * the view tree and then calls bind, which finds the RecyclerView by id and builds the binding.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class LayoutPptThumbnailPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set to the root view itself in bind, so container and getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView mRecyclerView;

  private LayoutPptThumbnailPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPptThumbnailPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPptThumbnailPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ppt_thumbnail_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPptThumbnailPopupBinding bind(@NonNull View rootView) {
    // With only one child to check, bind tests it directly and throws at once instead of keeping a
    // missing id for later.
    int id;
    id = R.id.mRecyclerView;
    RecyclerView mRecyclerView = rootView.findViewById(id);
    if (mRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // No lookup is made here because the root is reused as container. The root must therefore be a
    // LinearLayout, or this cast throws.
    LinearLayout container = (LinearLayout) rootView;

    return new LayoutPptThumbnailPopupBinding((LinearLayout) rootView, container, mRecyclerView);
  }
}
