/*
 * Binds the item_micro_record_web_touch layout: a FrameLayout root holding one required
 * WebTouchView. The inflate overloads build the tree, optionally add it to a parent, and pass the
 * layout's own root to bind.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.widget.graffiti2.WebTouchView;

public final class ItemMicroRecordWebTouchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebTouchView webTouchView;

  private ItemMicroRecordWebTouchBinding(@NonNull FrameLayout rootView,
      @NonNull WebTouchView webTouchView) {
    this.rootView = rootView;
    this.webTouchView = webTouchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMicroRecordWebTouchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMicroRecordWebTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the FrameLayout from the layout. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_micro_record_web_touch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMicroRecordWebTouchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If mWebTouchView is absent, id still holds its value after the break, so the message below
      // names that view.
      id = R.id.mWebTouchView;
      WebTouchView webTouchView = rootView.findViewById(id);
      if (webTouchView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with a ClassCastException rather than the
      // missing-id error.
      return new ItemMicroRecordWebTouchBinding((FrameLayout) rootView, webTouchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
