/*
 * Binds the item_mirror_home layout: a ConstraintLayout root, exposed both as the root and as the
 * container field, plus a required ImageView and TextView. inflate creates the tree, optionally
 * adds it to a parent, and passes the new root to bind.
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

public final class ItemMirrorHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills both from its one argument.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvItem;

  private ItemMirrorHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivIcon, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.container = container;
    this.ivIcon = ivIcon;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMirrorHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMirrorHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated ConstraintLayout, not the parent, reaches bind. A true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_mirror_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMirrorHomeBinding bind(@NonNull View rootView) {
    // The cast happens before any id lookup, so a root that is not a ConstraintLayout fails with a
    // ClassCastException even when iv_icon and tv_item both exist.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // iv_icon is checked before tv_item, so when both are missing the error names iv_icon.
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = rootView.findViewById(id);
      if (tvItem == null) {
        break missingId;
      }

      return new ItemMirrorHomeBinding((ConstraintLayout) rootView, container, ivIcon, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
