/*
 * Binds the item_micro_record_touch layout: a RelativeLayout root holding one required TouchView.
 * inflate creates the tree, adds it to a parent only when asked, and hands the new root to bind.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.graffiti2.TouchView;
import com.brasavia.pptAssistant.R;

public final class ItemMicroRecordTouchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TouchView touchView;

  private ItemMicroRecordTouchBinding(@NonNull RelativeLayout rootView,
      @NonNull TouchView touchView) {
    this.rootView = rootView;
    this.touchView = touchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMicroRecordTouchBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form creates the view detached and gives it no parent to size its layout
    // params from, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMicroRecordTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because inflate would otherwise return the parent instead of the new
    // root, and bind must receive the new root to cast it.
    View root = inflater.inflate(R.layout.item_micro_record_touch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMicroRecordTouchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mTouchView;
      TouchView touchView = rootView.findViewById(id);
      if (touchView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Binding any other view that
      // happens to contain mTouchView fails here with a ClassCastException.
      return new ItemMicroRecordTouchBinding((RelativeLayout) rootView, touchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
