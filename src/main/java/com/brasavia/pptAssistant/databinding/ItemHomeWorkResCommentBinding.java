/*
 * Wraps the views of the item_home_work_res_comment layout so callers reach its audio player and
 * zoomable image through fields instead of looking them up each time. A caller either inflates the
 * layout with one of the two inflate methods, both of which end in bind, or passes an already
 * inflated root straight to bind. bind finds each required child by id and builds the holder, or
 * throws if one is absent.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.widget.AudioPlayView;
import com.github.chrisbanes.photoview.PhotoView;

public final class ItemHomeWorkResCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AudioPlayView audioPlayView;

  @NonNull
  public final PhotoView photoView;

  private ItemHomeWorkResCommentBinding(@NonNull FrameLayout rootView,
      @NonNull AudioPlayView audioPlayView, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.audioPlayView = audioPlayView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkResCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent the inflater can build the root's layout params from it, but attaching
   * is left to the explicit addView below. When attachToParent is true, parent must not be null.
   */
  @NonNull
  public static ItemHomeWorkResCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_work_res_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkResCommentBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.mAudioPlayView;
      AudioPlayView audioPlayView = rootView.findViewById(id);
      if (audioPlayView == null) {
        break missingId;
      }

      id = R.id.pv_res_image;
      PhotoView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      return new ItemHomeWorkResCommentBinding((FrameLayout) rootView, audioPlayView, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
