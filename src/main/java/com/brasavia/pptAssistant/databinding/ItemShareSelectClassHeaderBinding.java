/*
 * Binds the item_share_select_class_header layout, a ConstraintLayout root with one ImageView and
 * one TextView, into a holder of final view references. inflate delegates to inflateWithParent
 * with no parent, both finish in bind, and bind also accepts an already inflated view. bind looks
 * up iv_header and then tv_header, and throws naming the first id that is absent.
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

public final class ItemShareSelectClassHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object that getRoot returns, exposed as a public field.
   */
  @NonNull
  public final ConstraintLayout rootCopy;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvHeader;

  private ItemShareSelectClassHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootCopy, @NonNull ImageView ivHeader, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.rootCopy = rootCopy;
    this.ivHeader = ivHeader;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareSelectClassHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ItemShareSelectClassHeaderBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout params
    // without adding it; the addView below does the adding, and only on request.
    View itemView = inflater.inflate(R.layout.item_share_select_class_header, parent, false);
    if (attachToParent) {
      parent.addView(itemView);
    }
    return bind(itemView);
  }

  @NonNull
  public static ItemShareSelectClassHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout rootCopy = (ConstraintLayout) rootView;

      id = R.id.iv_header;
      ImageView ivHeader = (ImageView) rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = (TextView) rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      return new ItemShareSelectClassHeaderBinding((ConstraintLayout) rootView, rootCopy, ivHeader,
          tvHeader);
    }
    // For example, if tv_header is absent while iv_header is present, id holds R.id.tv_header here
    // and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
