/*
 * Holds typed references to the ConstraintLayout root of the layout item_home_work_header and
 * eight children: two ImageViews, two TextViews, a nested ConstraintLayout cl_photo and three
 * plain Views. inflate produces the tree and passes it to bind. bind checks each child by id in
 * field order and either returns a complete object or throws naming the first id it could not
 * find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

/**
 * All eight child fields are non-null on any instance, because the private constructor is reached
 * only after bind's last check.
 */
public final class ItemHomeWorkHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View bigLine;

  @NonNull
  public final ConstraintLayout clPhoto;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView questitle;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final View view;

  @NonNull
  public final View viewBigBg;

  private ItemHomeWorkHeaderBinding(@NonNull ConstraintLayout root, @NonNull View bigLine,
      @NonNull ConstraintLayout clPhoto, @NonNull ImageView image, @NonNull ImageView ivEdit,
      @NonNull TextView questitle, @NonNull TextView tvPhoto, @NonNull View view,
      @NonNull View viewBigBg) {
    this.root = root;
    this.bigLine = bigLine;
    this.clPhoto = clPhoto;
    this.image = image;
    this.ivEdit = ivEdit;
    this.questitle = questitle;
    this.tvPhoto = tvPhoto;
    this.view = view;
    this.viewBigBg = viewBigBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeWorkHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, comes back for bind, while
    // parent still gives the root its layout params.
    View root = inflater.inflate(R.layout.item_home_work_header, parent, false);
    if (attachToParent) {
      // A non-null parent must be passed when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the failed lookup: with bigLine, cl_photo and image present but
    // iv_edit missing, the message carries the resource name of R.id.iv_edit, and no later id is
    // searched.
    missingId: {
      id = R.id.bigLine;
      View bigLine = rootView.findViewById(id);
      if (bigLine == null) {
        break missingId;
      }

      id = R.id.cl_photo;
      ConstraintLayout clPhoto = rootView.findViewById(id);
      if (clPhoto == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.questitle;
      TextView questitle = rootView.findViewById(id);
      if (questitle == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = rootView.findViewById(id);
      if (tvPhoto == null) {
        break missingId;
      }

      // The child with id view is kept in a field also named view, which is distinct from
      // rootView.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_big_bg;
      View viewBigBg = rootView.findViewById(id);
      if (viewBigBg == null) {
        break missingId;
      }

      return new ItemHomeWorkHeaderBinding((ConstraintLayout) rootView, bigLine, clPhoto, image,
          ivEdit, questitle, tvPhoto, view, viewBigBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
