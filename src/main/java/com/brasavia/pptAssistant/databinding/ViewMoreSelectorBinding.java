/*
 * Binds the view_more_selector layout. inflate builds a tree whose root must be a
 * ConstraintLayout, and bind finds four SuperTextView views in it by id and stores them with that
 * root. Every public path ends in bind, so a returned binding has all four fields set; a layout
 * missing any of the ids makes bind throw a NullPointerException instead.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class ViewMoreSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SuperTextView imgAlbum;

  @NonNull
  public final SuperTextView imgPhoto;

  @NonNull
  public final SuperTextView imgPpt;

  @NonNull
  public final SuperTextView imgWhiteBroad;

  private ViewMoreSelectorBinding(@NonNull ConstraintLayout root, @NonNull SuperTextView imgAlbum,
      @NonNull SuperTextView imgPhoto, @NonNull SuperTextView imgPpt,
      @NonNull SuperTextView imgWhiteBroad) {
    this.root = root;
    this.imgAlbum = imgAlbum;
    this.imgPhoto = imgPhoto;
    this.imgPpt = imgPpt;
    this.imgWhiteBroad = imgWhiteBroad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewMoreSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoreSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater create layout params for parent but
    // return the new root, which bind casts; attaching is done by hand afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_more_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreSelectorBinding bind(@NonNull View rootView) {
    // Looks up each required view; leaves the block with the id of the first one missing.
    int id;
    // Lookups run album, photo, ppt, white board; if img_photo and img_white_broad are both
    // missing, the message names img_photo because the loop breaks there first.
    missingId: {
      id = R.id.img_album;
      SuperTextView imgAlbum = rootView.findViewById(id);
      if (imgAlbum == null) {
        break missingId;
      }

      id = R.id.img_photo;
      SuperTextView imgPhoto = rootView.findViewById(id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.img_ppt;
      SuperTextView imgPpt = rootView.findViewById(id);
      if (imgPpt == null) {
        break missingId;
      }

      id = R.id.img_white_broad;
      SuperTextView imgWhiteBroad = rootView.findViewById(id);
      if (imgWhiteBroad == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after all
      // four views were found.
      return new ViewMoreSelectorBinding((ConstraintLayout) rootView, imgAlbum, imgPhoto, imgPpt,
          imgWhiteBroad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
