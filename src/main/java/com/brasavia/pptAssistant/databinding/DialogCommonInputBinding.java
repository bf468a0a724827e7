/*
 * Binds dialog_common_input, a FrameLayout with an EditText, cancel and confirm TextViews, a
 * title, and two separator views. inflate builds the tree detached and adds it to the parent on
 * request. bind looks up all six children in order and stops at the first one that is missing.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class DialogCommonInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText inputEdit;

  /**
   * Found by the id line; it is a separate view from divider, which uses the id view.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView titleText;

  /**
   * Found by the id view; the R class holds a single constant for that id, shared with any other
   * layout that declares it.
   */
  @NonNull
  public final View divider;

  private DialogCommonInputBinding(@NonNull FrameLayout rootView, @NonNull EditText inputEdit,
      @NonNull View lineView, @NonNull TextView cancelText, @NonNull TextView confirmText,
      @NonNull TextView titleText, @NonNull View divider) {
    this.rootView = rootView;
    this.inputEdit = inputEdit;
    this.lineView = lineView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value, so bind can cast it to FrameLayout.
    View root = inflater.inflate(R.layout.dialog_common_input, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonInputBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so that its id can be reported.
    int id;
    // Lookups run edt_input, line, tv_cancel, tv_confirm, tv_title, view. For example, if
    // tv_confirm is absent, the first three succeed, the break leaves id at tv_confirm, and
    // tv_title and view are never looked up.
    missingId: {
      id = R.id.edt_input;
      EditText inputEdit = rootView.findViewById(id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.line;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new DialogCommonInputBinding((FrameLayout) rootView, inputEdit, lineView, cancelText,
          confirmText, titleText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
