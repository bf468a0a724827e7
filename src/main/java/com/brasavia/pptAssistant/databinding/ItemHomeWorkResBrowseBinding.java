/*
 * Binds item_home_work_res_browse, a ConstraintLayout holding an AudioPlayView and a PhotoView.
 * inflate passes the new root to bind, which finds both views by ID. bind returns a binding only
 * when both are present and otherwise throws with the first absent ID.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.widget.AudioPlayView;
import com.github.chrisbanes.photoview.PhotoView;

public final class ItemHomeWorkResBrowseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AudioPlayView audioPlayView;

  /**
   * PhotoView extends ImageView and adds pinch zoom and panning, so ordinary ImageView calls also
   * work on browseImage.
   */
  @NonNull
  public final PhotoView browseImage;

  private ItemHomeWorkResBrowseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioPlayView audioPlayView, @NonNull PhotoView browseImage) {
    this.rootView = rootView;
    this.audioPlayView = audioPlayView;
    this.browseImage = browseImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkResBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkResBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the view passed to bind is the item root, even when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_work_res_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkResBrowseBinding bind(@NonNull View rootView) {
    int id;
    // audio_play_view is checked before img_browse, so when both are absent only audio_play_view
    // is named in the exception.
    missingId: {
      id = R.id.audio_play_view;
      AudioPlayView audioPlayView = rootView.findViewById(id);
      if (audioPlayView == null) {
        break missingId;
      }

      id = R.id.img_browse;
      PhotoView browseImage = rootView.findViewById(id);
      if (browseImage == null) {
        break missingId;
      }

      return new ItemHomeWorkResBrowseBinding((ConstraintLayout) rootView, audioPlayView,
          browseImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
