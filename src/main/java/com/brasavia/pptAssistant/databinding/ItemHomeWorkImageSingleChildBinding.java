/*
 * Holds direct references to the five child views of one item layout so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree and hand it to bind. bind
 * resolves each child by id in a fixed order and builds the object only when all five are present.
 * Otherwise it throws, naming the first absent id. An instance keeps only these final references
 * and its root, so each binding belongs to exactly one inflated tree.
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
 * Field names differ from their ids: imgDel comes from img_del, imgPic from img_pic, imgResource
 * from img_resource, ivAdd from iv_add and tvPicNum from tv_pic_num.
 */
public final class ItemHomeWorkImageSingleChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final ImageView imgResource;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final TextView tvPicNum;

  private ItemHomeWorkImageSingleChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDel, @NonNull ImageView imgPic, @NonNull ImageView imgResource,
      @NonNull ImageView ivAdd, @NonNull TextView tvPicNum) {
    this.rootView = rootView;
    this.imgDel = imgDel;
    this.imgPic = imgPic;
    this.imgResource = imgResource;
    this.ivAdd = ivAdd;
    this.tvPicNum = tvPicNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkImageSingleChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply the root's layout parameters, while the
    // step below decides whether the root is actually attached.
    View root = inflater.inflate(R.layout.item_home_work_image_single_child, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkImageSingleChildBinding bind(@NonNull View rootView) {
    // On the first missing view, the id left in "id" names it in the exception.
    int id;
    missingId: {
      // The ids are checked in this order, so if img_del and tv_pic_num are both absent, the
      // exception names img_del.
      id = R.id.img_del;
      ImageView imgDel = rootView.findViewById(id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.img_pic;
      ImageView imgPic = rootView.findViewById(id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.img_resource;
      ImageView imgResource = rootView.findViewById(id);
      if (imgResource == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.tv_pic_num;
      TextView tvPicNum = rootView.findViewById(id);
      if (tvPicNum == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all five lookups succeed. A root of another
      // type therefore fails with ClassCastException rather than the missing-view error.
      return new ItemHomeWorkImageSingleChildBinding((ConstraintLayout) rootView, imgDel, imgPic,
          imgResource, ivAdd, tvPicNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemHomeWorkImageSingleChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes get no parent to build layout
    // parameters from, and nothing is attached.
    return inflate(inflater, null, false);
  }
}
