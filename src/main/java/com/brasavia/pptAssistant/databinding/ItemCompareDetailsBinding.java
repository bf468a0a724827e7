/*
 * Binds the item_compare_details layout, whose ConstraintLayout root holds one MatrixView. inflate
 * builds the tree, and bind looks up that view under the id mMatrixView. It returns a holder with
 * the root and the view, or throws if the view is absent.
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

public final class ItemCompareDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MatrixView matrixView;

  private ItemCompareDetailsBinding(@NonNull ConstraintLayout root,
      @NonNull MatrixView matrixView) {
    this.root = root;
    this.matrixView = matrixView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCompareDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompareDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the view is added to the parent afterwards.
    // The result is therefore always the layout root, and parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.item_compare_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompareDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The resource id is mMatrixView while the field is matrixView, so searching for the field
      // name will not find the layout id.
      id = R.id.mMatrixView;
      MatrixView matrixView = rootView.findViewById(id);
      if (matrixView == null) {
        break missingId;
      }

      return new ItemCompareDetailsBinding((ConstraintLayout) rootView, matrixView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
