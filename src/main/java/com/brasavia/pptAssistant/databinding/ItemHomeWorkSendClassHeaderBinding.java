/*
 * Wraps the item_home_work_send_class_header layout, a LinearLayout root holding an image and a
 * text view, behind typed final fields. inflate creates the layout and defers to bind, which finds
 * iv_header and then tv_header. Construction only happens once both are found, so callers never
 * see a null view.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemHomeWorkSendClassHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvHeader;

  private ItemHomeWorkSendClassHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView ivHeader, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.container = container;
    this.ivHeader = ivHeader;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkSendClassHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is returned unattached, without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkSendClassHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; it is attached separately so that root stays
    // the item view.
    View root = inflater.inflate(R.layout.item_home_work_send_class_header, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkSendClassHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // container and rootView end up as the same object; the cast fails if the layout root is not
      // a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      return new ItemHomeWorkSendClassHeaderBinding((LinearLayout) rootView, container, ivHeader,
          tvHeader);
    }
    // Reports the resource name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
