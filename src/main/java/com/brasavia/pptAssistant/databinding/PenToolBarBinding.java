/*
 * Binds R.layout.pen_tool_bar: a LinearLayout root holding two LinearLayouts (eraser, undo), three
 * ImageViews (pen_blue, pen_red, pen_yellow) and a TextView (tv_eraser). bind fetches the six
 * views in a fixed order and builds the binding only when every lookup succeeds; a missing view
 * ends the block early and becomes a NullPointerException naming it. The inflate overloads create
 * the view tree, attach it to the parent when asked, and delegate to bind.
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

public final class PenToolBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout eraser;

  @NonNull
  public final ImageView penBlue;

  @NonNull
  public final ImageView penRed;

  @NonNull
  public final ImageView penYellow;

  @NonNull
  public final TextView eraserText;

  @NonNull
  public final LinearLayout undo;

  private PenToolBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout eraser,
      @NonNull ImageView penBlue, @NonNull ImageView penRed, @NonNull ImageView penYellow,
      @NonNull TextView eraserText, @NonNull LinearLayout undo) {
    this.rootView = rootView;
    this.eraser = eraser;
    this.penBlue = penBlue;
    this.penRed = penRed;
    this.penYellow = penYellow;
    this.eraserText = eraserText;
    this.undo = undo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PenToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PenToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.pen_tool_bar, parent, false);
    // With attachToParent true, a non-null parent is required, because addView is called on it
    // directly; the root is appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PenToolBarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.eraser;
      LinearLayout eraser = rootView.findViewById(id);
      if (eraser == null) {
        break missingId;
      }

      id = R.id.pen_blue;
      ImageView penBlue = rootView.findViewById(id);
      if (penBlue == null) {
        break missingId;
      }

      id = R.id.pen_red;
      ImageView penRed = rootView.findViewById(id);
      if (penRed == null) {
        break missingId;
      }

      id = R.id.pen_yellow;
      ImageView penYellow = rootView.findViewById(id);
      if (penYellow == null) {
        break missingId;
      }

      id = R.id.tv_eraser;
      TextView eraserText = rootView.findViewById(id);
      if (eraserText == null) {
        break missingId;
      }

      id = R.id.undo;
      LinearLayout undo = rootView.findViewById(id);
      if (undo == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or the cast throws ClassCastException.
      return new PenToolBarBinding((LinearLayout) rootView, eraser, penBlue, penRed, penYellow,
          eraserText, undo);
    }
    // id is left at the failing lookup. For example, if pen_red and undo are both absent, eraser
    // and pen_blue pass, pen_red breaks out, and the message names pen_red, never undo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
