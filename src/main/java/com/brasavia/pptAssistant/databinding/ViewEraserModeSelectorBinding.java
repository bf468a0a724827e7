/*
 * Binds the view_eraser_mode_selector layout. inflate builds a tree whose root must be a
 * LinearLayout, and bind finds three SuperTextView views in it by id and stores them with that
 * root. A layout missing any of the three makes bind throw a NullPointerException naming the id,
 * so no partly filled binding is returned.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class ViewEraserModeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final SuperTextView imgClear;

  @NonNull
  public final SuperTextView imgEraser;

  @NonNull
  public final SuperTextView imgUndo;

  private ViewEraserModeSelectorBinding(@NonNull LinearLayout root,
      @NonNull SuperTextView imgClear, @NonNull SuperTextView imgEraser,
      @NonNull SuperTextView imgUndo) {
    this.root = root;
    this.imgClear = imgClear;
    this.imgEraser = imgEraser;
    this.imgUndo = imgUndo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewEraserModeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEraserModeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params for parent yet return
    // the new root, which bind casts; attaching is done by hand after, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_eraser_mode_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEraserModeSelectorBinding bind(@NonNull View rootView) {
    // Looks up each required view; leaves the block with the id of the first one missing.
    int id;
    // The lookups run clear, eraser, undo; if clear and undo are both missing, only img_clear is
    // reported.
    missingId: {
      id = R.id.img_clear;
      SuperTextView imgClear = rootView.findViewById(id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.img_eraser;
      SuperTextView imgEraser = rootView.findViewById(id);
      if (imgEraser == null) {
        break missingId;
      }

      id = R.id.img_undo;
      SuperTextView imgUndo = rootView.findViewById(id);
      if (imgUndo == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, even after all
      // three views were found.
      return new ViewEraserModeSelectorBinding((LinearLayout) rootView, imgClear, imgEraser,
          imgUndo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
