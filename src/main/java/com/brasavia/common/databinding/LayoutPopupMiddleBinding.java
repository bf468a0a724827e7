/*
 * Binds the layout_popup_middle layout, a RelativeLayout whose RecyclerView is found under
 * popup_lv. inflate builds the tree, optionally attaches it, and passes the root to bind, which
 * looks up the list and builds the instance. Nothing here configures the RecyclerView; the binding
 * only finds it.
 */
package com.brasavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.R;

public final class LayoutPopupMiddleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView popupLv;

  private LayoutPopupMiddleBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView popupLv) {
    this.rootView = rootView;
    this.popupLv = popupLv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the returned root is unattached and has no
    // container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_popup_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupMiddleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.popup_lv;
      // Assigned as RecyclerView, so a view of another class under popup_lv throws
      // ClassCastException here rather than reaching the missing-id message.
      RecyclerView popupLv = rootView.findViewById(id);
      if (popupLv == null) {
        break missingId;
      }

      return new LayoutPopupMiddleBinding((RelativeLayout) rootView, popupLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
