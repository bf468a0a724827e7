/*
 * Gives typed access to the SuperTextView with id stv_key inside a ConstraintLayout item layout.
 * Callers get the tree from inflate, which delegates to bind. bind fails with a
 * NullPointerException naming stv_key if that view is absent.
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

public final class ItemHomeWorkKeyExamNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view at stv_key must be a SuperTextView or subclass; findViewById's generic result is cast
   * on assignment, so another type throws ClassCastException.
   */
  @NonNull
  public final SuperTextView key;

  private ItemHomeWorkKeyExamNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView key) {
    this.rootView = rootView;
    this.key = key;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkKeyExamNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached; parent, if any, only shapes the root's layout parameters
    // unless attachToParent asks for addView below.
    View root = inflater.inflate(R.layout.item_home_work_key_exam_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkKeyExamNormalBinding bind(@NonNull View rootView) {
    // On the first missing view, the id left in "id" names it in the exception.
    int id;
    missingId: {
      id = R.id.stv_key;
      SuperTextView key = rootView.findViewById(id);
      if (key == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only once the lookup has succeeded.
      return new ItemHomeWorkKeyExamNormalBinding((ConstraintLayout) rootView, key);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemHomeWorkKeyExamNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }
}
