/*
 * Binds item_home_work_null_single, a ConstraintLayout holding two plain Views and one TextView.
 * inflate creates the layout, optionally adds it to a parent and hands the root to bind. bind
 * finds each view by ID and constructs the binding only when all three exist, so its fields are
 * never null.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemHomeWorkNullSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bottomLine and smallBackgroundView are plain View fields, so only View methods are available
   * on them without a cast.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView questionTitleText;

  @NonNull
  public final View smallBackgroundView;

  private ItemHomeWorkNullSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull TextView questionTitleText,
      @NonNull View smallBackgroundView) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.questionTitleText = questionTitleText;
    this.smallBackgroundView = smallBackgroundView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkNullSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkNullSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_work_null_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkNullSingleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // IDs are used exactly as declared in the layout resources, including bottomLine and
      // questitle, so renaming one there breaks this reference.
      id = R.id.bottomLine;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.questitle;
      TextView questionTitleText = rootView.findViewById(id);
      if (questionTitleText == null) {
        break missingId;
      }

      id = R.id.view_small_bg;
      View smallBackgroundView = rootView.findViewById(id);
      if (smallBackgroundView == null) {
        break missingId;
      }

      return new ItemHomeWorkNullSingleBinding((ConstraintLayout) rootView, bottomLine,
          questionTitleText, smallBackgroundView);
    }
    // Reached only through a break; for example, an absent questitle gives a message ending in
    // id/questitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
