/*
 * Holds typed references to a SelectBookView, two SuperTextView buttons and two title views of the
 * dialog_select_book layout, under a ConstraintLayout root. inflate creates the layout and hands
 * its root to bind. bind finds each of the five children by id in a fixed order and builds the
 * holder only if none is missing; otherwise it throws with the resource name of the first absent
 * one. The resulting fields never change and are never null.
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

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.courseware.view.SelectBookView;

public final class DialogSelectBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelectBookView selectBookView;

  @NonNull
  public final SuperTextView stvCancel;

  @NonNull
  public final SuperTextView stvConfirm;

  @NonNull
  public final SuperTextView tvTopTitle;

  @NonNull
  public final TextView tvTopTitle2;

  private DialogSelectBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectBookView selectBookView, @NonNull SuperTextView stvCancel,
      @NonNull SuperTextView stvConfirm, @NonNull SuperTextView tvTopTitle,
      @NonNull TextView tvTopTitle2) {
    this.rootView = rootView;
    this.selectBookView = selectBookView;
    this.stvCancel = stvCancel;
    this.stvConfirm = stvConfirm;
    this.tvTopTitle = tvTopTitle;
    this.tvTopTitle2 = tvTopTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the layout's root, not the parent, is returned and bound; adding it
    // to parent is a separate step that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectBookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mSelectBookView;
      SelectBookView selectBookView = rootView.findViewById(id);
      if (selectBookView == null) {
        break missingId;
      }

      id = R.id.stv_cancel;
      SuperTextView stvCancel = rootView.findViewById(id);
      if (stvCancel == null) {
        break missingId;
      }

      id = R.id.stv_confirm;
      SuperTextView stvConfirm = rootView.findViewById(id);
      if (stvConfirm == null) {
        break missingId;
      }

      // tv_top_title is read as a SuperTextView here, and findViewById's result is cast to that
      // type on assignment, so a plain TextView under this id fails with ClassCastException.
      id = R.id.tv_top_title;
      SuperTextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_title_2;
      TextView tvTopTitle2 = rootView.findViewById(id);
      if (tvTopTitle2 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root is cast to ConstraintLayout last.
      return new DialogSelectBookBinding((ConstraintLayout) rootView, selectBookView, stvCancel,
          stvConfirm, tvTopTitle, tvTopTitle2);
    }
    // Resolves the id left from the failed step into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
