/*
 * Inflates the dialog_time_select layout, whose root is a LinearLayout, and exposes four of its
 * views as final fields. inflate creates the tree and passes its root to bind. bind resolves each
 * id in order and throws, naming the first one that is absent. The private constructor is reached
 * only when all four views are found.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

import top.defaults.view.DateTimePickerView;

public final class DialogTimeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as DateTimePickerView from the top.defaults.view library; a view of another class under
   * datePickerView makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final DateTimePickerView datePickerView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogTimeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull DateTimePickerView datePickerView, @NonNull ImageView ivCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.datePickerView = datePickerView;
    this.ivCancel = ivCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated root rather than parent;
    // attaching is done separately by addView below.
    View root = inflater.inflate(R.layout.dialog_time_select, parent, false);
    // parent must be non-null here, and because addView runs before bind, a failing bind leaves
    // the tree attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.datePickerView;
      DateTimePickerView datePickerView = rootView.findViewById(id);
      if (datePickerView == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root element; any other root throws ClassCastException
      // instead of the missing-view message.
      return new DialogTimeSelectBinding((LinearLayout) rootView, datePickerView, ivCancel,
          tvConfirm, tvTitle);
    }
    // For example, if iv_cancel is absent, the checks stop with id still equal to R.id.iv_cancel,
    // so the message names that resource even if tv_confirm is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
