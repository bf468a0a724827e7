/*
 * Keeps typed references to the ConstraintLayout root of the layout item_home_work_empty_view and
 * to three children: bg and the TextViews tv_empty_title and tv_to_create. Both inflate paths end
 * in bind. bind finds each child by id and, rather than returning a partly filled object, throws
 * with the resource name of the first missing id.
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

public final class ItemHomeWorkEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View bg;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvToCreate;

  private ItemHomeWorkEmptyViewBinding(@NonNull ConstraintLayout root, @NonNull View bg,
      @NonNull TextView tvEmptyTitle, @NonNull TextView tvToCreate) {
    this.root = root;
    this.bg = bg;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvToCreate = tvToCreate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeWorkEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the new root to bind and still lets a given parent set its size
    // through layout params.
    View root = inflater.inflate(R.layout.item_home_work_empty_view, parent, false);
    if (attachToParent) {
      // Attaching by hand requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // Checks run bg, tv_empty_title, tv_to_create; when bg is missing, the later two are never
    // searched and the message names R.id.bg.
    missingId: {
      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = rootView.findViewById(id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_create;
      TextView tvToCreate = rootView.findViewById(id);
      if (tvToCreate == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new ItemHomeWorkEmptyViewBinding((ConstraintLayout) rootView, bg, tvEmptyTitle,
          tvToCreate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
