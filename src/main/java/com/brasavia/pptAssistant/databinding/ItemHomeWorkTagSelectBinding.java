/*
 * Keeps references to the root ConstraintLayout of the item_home_work_tag_select layout and to its
 * three children: an ImageView, a TextView and a plain View. The single-argument inflate delegates
 * to the three-argument one, which inflates, optionally attaches and then calls bind. bind checks
 * the three ids in order and throws on the first missing one, so a returned instance always has
 * all fields set.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemHomeWorkTagSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final TextView gradeNameText;

  /**
   * Typed only as View, so bind accepts any view class placed under view_line.
   */
  @NonNull
  public final View lineView;

  private ItemHomeWorkTagSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView selectedIcon, @NonNull TextView gradeNameText, @NonNull View lineView) {
    this.rootView = rootView;
    this.selectedIcon = selectedIcon;
    this.gradeNameText = gradeNameText;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkTagSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkTagSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the view is added once, by
    // addView below. The parent must then be non-null.
    View root = inflater.inflate(R.layout.item_home_work_tag_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkTagSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.img_selected;
      ImageView selectedIcon = rootView.findViewById(id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.tv_grade_name;
      TextView gradeNameText = rootView.findViewById(id);
      if (gradeNameText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      // The cast means the layout's root must be a ConstraintLayout, or bind throws
      // ClassCastException here.
      return new ItemHomeWorkTagSelectBinding((ConstraintLayout) rootView, selectedIcon,
          gradeNameText, lineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
