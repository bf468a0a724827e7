/*
 * Holds the single SuperTextView of a ConstraintLayout item, looked up by tv_key and exposed as
 * key. The layout and id differ from ItemHomeWorkKeyExamNormalBinding, which uses stv_key, but the
 * inflate and bind flow is the same. A missing tv_key view makes bind throw with its resource
 * name.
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

public final class ItemHomeWorkKeyNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Located through tv_key; a view of another class under that id makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final SuperTextView key;

  private ItemHomeWorkKeyNormalBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemHomeWorkKeyNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps parent's layout parameters; the attach flag is honoured separately
    // below.
    View root = inflater.inflate(R.layout.item_home_work_key_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkKeyNormalBinding bind(@NonNull View rootView) {
    // On the first missing view, the id left in "id" names it in the exception.
    int id;
    missingId: {
      id = R.id.tv_key;
      SuperTextView key = rootView.findViewById(id);
      if (key == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is reached only after the lookup succeeds.
      return new ItemHomeWorkKeyNormalBinding((ConstraintLayout) rootView, key);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemHomeWorkKeyNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }
}
