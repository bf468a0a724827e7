/*
 * Wraps the item_net_resource_type layout, whose only required child is the SuperTextView
 * stv_resource_type under a ConstraintLayout root. inflate builds the view, and bind checks that
 * child before storing both references, throwing with the child's resource name if it is absent.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class ItemNetResourceTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView stvResourceType;

  private ItemNetResourceTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView stvResourceType) {
    this.rootView = rootView;
    this.stvResourceType = stvResourceType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNetResourceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters are applied and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNetResourceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps root as the inflated view; the view is attached only below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_net_resource_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNetResourceTypeBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block, and the null check throws directly, naming
    // stv_resource_type.
    int id = R.id.stv_resource_type;
    SuperTextView stvResourceType = rootView.findViewById(id);
    if (stvResourceType == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
    // ClassCastException here.
    return new ItemNetResourceTypeBinding((ConstraintLayout) rootView, stvResourceType);
  }
}
