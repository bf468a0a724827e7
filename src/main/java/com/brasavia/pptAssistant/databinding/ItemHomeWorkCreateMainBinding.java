/*
 * Binds a create-menu row made of two ImageViews and two TextViews under a ConstraintLayout root.
 * The inflate overloads build the row and pass it to bind, which finds each child by id in order
 * and throws on the first one missing. A binding is returned only when all four lookups have
 * succeeded.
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

public final class ItemHomeWorkCreateMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvItem;

  private ItemHomeWorkCreateMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgIcon, @NonNull ImageView ivIcon, @NonNull TextView tvDescription,
      @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.ivIcon = ivIcon;
    this.tvDescription = tvDescription;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkCreateMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCreateMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation; adding the view to it is a separate
    // step, done only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_home_work_create_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCreateMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // imgIcon is read from the id img_17_logo, not from an id matching the field name, so a
      // layout edit has to keep that id.
      id = R.id.img_17_logo;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      // imgIcon and ivIcon are two distinct ImageViews; each needs its own id in the layout.
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = rootView.findViewById(id);
      if (tvItem == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type fails here with
      // ClassCastException.
      return new ItemHomeWorkCreateMainBinding((ConstraintLayout) rootView, imgIcon, ivIcon,
          tvDescription, tvItem);
    }
    // id holds whichever of the four ids failed last, e.g. R.id.tv_description if the two image
    // lookups succeeded and that one did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
