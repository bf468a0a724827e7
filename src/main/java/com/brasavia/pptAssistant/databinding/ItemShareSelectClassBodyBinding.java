/*
 * Binds the item_share_select_class_body layout, a ConstraintLayout root with an ImageView and two
 * TextViews, into a holder of final view references. Inflation in inflate or inflateWithParent
 * always ends in bind, which can also wrap an existing view. The root is exposed twice, privately
 * through getRoot and publicly as rootCopy. bind fails on the first child id it cannot find, in
 * the order iv_body, tv_body, tv_class_count.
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

public final class ItemShareSelectClassBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, not a copy, so changes through either reference affect
   * the one root view.
   */
  @NonNull
  public final ConstraintLayout rootCopy;

  @NonNull
  public final ImageView ivBody;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvClassCount;

  private ItemShareSelectClassBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootCopy, @NonNull ImageView ivBody, @NonNull TextView tvBody,
      @NonNull TextView tvClassCount) {
    this.rootView = rootView;
    this.rootCopy = rootCopy;
    this.ivBody = ivBody;
    this.tvBody = tvBody;
    this.tvClassCount = tvClassCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareSelectClassBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ItemShareSelectClassBodyBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View itemView = inflater.inflate(R.layout.item_share_select_class_body, parent, false);
    if (attachToParent) {
      parent.addView(itemView);
    }
    return bind(itemView);
  }

  @NonNull
  public static ItemShareSelectClassBodyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type throws ClassCastException before any
      // id is checked.
      ConstraintLayout rootCopy = (ConstraintLayout) rootView;

      id = R.id.iv_body;
      ImageView ivBody = (ImageView) rootView.findViewById(id);
      if (ivBody == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = (TextView) rootView.findViewById(id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_class_count;
      TextView tvClassCount = (TextView) rootView.findViewById(id);
      if (tvClassCount == null) {
        break missingId;
      }

      return new ItemShareSelectClassBodyBinding((ConstraintLayout) rootView, rootCopy, ivBody,
          tvBody, tvClassCount);
    }
    // Reached only after a break; id still holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
