/*
 * Inflates the dialog_tip_full layout and exposes its FrameLayout root plus three descendants: two
 * TextViews and a plain View. bind checks the ids in declaration order and throws on the first one
 * not found, so a returned binding always holds all three.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class DialogTipFullBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View, so a view of any class under view_h satisfies the lookup.
   */
  @NonNull
  public final View viewH;

  private DialogTipFullBinding(@NonNull FrameLayout rootView, @NonNull TextView confirm,
      @NonNull TextView tvTitle, @NonNull View viewH) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.tvTitle = tvTitle;
    this.viewH = viewH;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params built from
    // parent.
    View root = inflater.inflate(R.layout.dialog_tip_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipFullBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      // Resource names are case-sensitive, so tv_Title must match the layout's id exactly, capital
      // T included.
      id = R.id.tv_Title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_h;
      View viewH = rootView.findViewById(id);
      if (viewH == null) {
        break missingId;
      }

      // The root must be a FrameLayout element in the layout for this cast to succeed; otherwise
      // ClassCastException is thrown here.
      return new DialogTipFullBinding((FrameLayout) rootView, confirm, tvTitle, viewH);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates out of bind and both inflate overloads, so no partly filled binding
    // is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
