/*
 * Binds the popup layout whose root is a FrameLayout around a single list, exposing that
 * RecyclerView as popupList. Inflating passes the root to bind, which fails with a
 * NullPointerException naming the id when the list is absent.
 */
package com.brasavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.R;

public final class LayoutPopupRightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView popupList;

  private LayoutPopupRightBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView popupList) {
    this.rootView = rootView;
    this.popupList = popupList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; it is added to parent only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_popup_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupRightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is looked up under the popup_lv id, and id stays set so a miss can name it below.
      id = R.id.popup_lv;
      RecyclerView popupList = rootView.findViewById(id);
      if (popupList == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; any other root type throws ClassCastException here.
      return new LayoutPopupRightBinding((FrameLayout) rootView, popupList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
