/*
 * Binds the item_connect_function layout: a ConstraintLayout root with an icon ImageView and two
 * TextViews, tvItem and tvSmallItem. inflate builds the tree and passes its root to bind. bind
 * resolves the three children in order and returns the holder, or throws naming the first one
 * missing.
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

public final class ItemConnectFunctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvSmallItem;

  /**
   * Only bind calls this constructor, and only once each view has been found, so the holder never
   * carries a null view.
   */
  private ItemConnectFunctionBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivIcon,
      @NonNull TextView tvItem, @NonNull TextView tvSmallItem) {
    this.root = root;
    this.ivIcon = ivIcon;
    this.tvItem = tvItem;
    this.tvSmallItem = tvSmallItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemConnectFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConnectFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params suited to that
    // parent. Attaching happens separately, and it requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_connect_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConnectFunctionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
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

      id = R.id.tv_small_item;
      TextView tvSmallItem = rootView.findViewById(id);
      if (tvSmallItem == null) {
        break missingId;
      }

      return new ItemConnectFunctionBinding((ConstraintLayout) rootView, ivIcon, tvItem,
          tvSmallItem);
    }
    // If tv_small_item is absent, the icon and tv_item lookups have already succeeded and id is
    // left at tv_small_item, whose resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
