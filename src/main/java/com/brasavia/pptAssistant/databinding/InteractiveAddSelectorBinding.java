/*
 * Gives typed access to a selector layout with four ImageViews (album, cloud micro, photo and
 * record micro) under a ConstraintLayout root. inflate builds the tree from
 * R.layout.interactive_add_selector and passes it to bind. bind returns a holder only when all
 * four ids are present, and throws, naming the first one missing, when any is absent.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class InteractiveAddSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAlbum;

  @NonNull
  public final ImageView imgCloudMicro;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final ImageView imgRecordMicro;

  /**
   * Private, so instances come only from bind, after every image has been found.
   */
  private InteractiveAddSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAlbum, @NonNull ImageView imgCloudMicro, @NonNull ImageView imgPhoto,
      @NonNull ImageView imgRecordMicro) {
    this.rootView = rootView;
    this.imgAlbum = imgAlbum;
    this.imgCloudMicro = imgCloudMicro;
    this.imgPhoto = imgPhoto;
    this.imgRecordMicro = imgRecordMicro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InteractiveAddSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InteractiveAddSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation so the parent can supply layout params without
    // attaching. The view is attached in the next step only when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.interactive_add_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InteractiveAddSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first gap, with id left naming it. For example, if img_photo is absent,
    // img_album and img_cloud_micro are found, id becomes R.id.img_photo, and img_record_micro is
    // never checked.
    missingId: {
      id = R.id.img_album;
      ImageView imgAlbum = rootView.findViewById(id);
      if (imgAlbum == null) {
        break missingId;
      }

      id = R.id.img_cloud_micro;
      ImageView imgCloudMicro = rootView.findViewById(id);
      if (imgCloudMicro == null) {
        break missingId;
      }

      id = R.id.img_photo;
      ImageView imgPhoto = rootView.findViewById(id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.img_record_micro;
      ImageView imgRecordMicro = rootView.findViewById(id);
      if (imgRecordMicro == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws once all four lookups have
      // passed.
      return new InteractiveAddSelectorBinding((ConstraintLayout) rootView, imgAlbum, imgCloudMicro,
          imgPhoto, imgRecordMicro);
    }
    // The message carries the resource name, not the raw int, so a missing image is reported as
    // "<package>:id/img_photo" or similar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
