/*
 * Binds the item_micro_record_draw layout, whose root is a ConstraintLayout holding one required
 * MatrixView. The inflate overloads either leave the new view detached or add it to a parent.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.widget.graffiti2.MatrixView;

public final class ItemMicroRecordDrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MatrixView matrixView;

  private ItemMicroRecordDrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull MatrixView matrixView) {
    this.rootView = rootView;
    this.matrixView = matrixView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMicroRecordDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMicroRecordDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout's root gets layout params that fit it. Attaching is
    // left false and done by addView below, so the returned root is the inflated view rather than
    // the parent. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_micro_record_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMicroRecordDrawBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mMatrixView;
      MatrixView matrixView = rootView.findViewById(id);
      if (matrixView == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout. A root of any other type fails
      // here, after the MatrixView was found.
      return new ItemMicroRecordDrawBinding((ConstraintLayout) rootView, matrixView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
