/*
 * Binds the item_home_work_correct_exam_tool_bar_view layout, whose views are inflated straight
 * into a caller-supplied parent, to typed fields: a delete Group and the delete, rotate and undo
 * SuperTextView buttons. inflate has no detached option, and the binding's root is that parent
 * rather than a view the layout creates. bind then finds each child by ID and fails at the first
 * one that is absent.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

/**
 * item_home_work_correct_exam_tool_bar_view.xml
 */
public final class ItemHomeWorkCorrectExamToolBarViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Group deleteGroup;

  @NonNull
  public final SuperTextView deleteButton;

  @NonNull
  public final SuperTextView rotateButton;

  @NonNull
  public final SuperTextView undoButton;

  private ItemHomeWorkCorrectExamToolBarViewBinding(@NonNull View rootView,
      @NonNull Group deleteGroup, @NonNull SuperTextView deleteButton,
      @NonNull SuperTextView rotateButton, @NonNull SuperTextView undoButton) {
    this.rootView = rootView;
    this.deleteGroup = deleteGroup;
    this.deleteButton = deleteButton;
    this.rotateButton = rotateButton;
    this.undoButton = undoButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkCorrectExamToolBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is added into it; a null parent fails here with the
    // message parent rather than later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated views to parent, so
    // the lookups in bind run against the parent.
    inflater.inflate(R.layout.item_home_work_correct_exam_tool_bar_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemHomeWorkCorrectExamToolBarViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.group_delete;
      Group deleteGroup = rootView.findViewById(id);
      if (deleteGroup == null) {
        break missingId;
      }

      id = R.id.stv_delete;
      SuperTextView deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.stv_rotate;
      SuperTextView rotateButton = rootView.findViewById(id);
      if (rotateButton == null) {
        break missingId;
      }

      id = R.id.stv_undo;
      SuperTextView undoButton = rootView.findViewById(id);
      if (undoButton == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so any container works here without a cast.
      return new ItemHomeWorkCorrectExamToolBarViewBinding(rootView, deleteGroup, deleteButton,
          rotateButton, undoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
