/*
 * Binds the ppt_control_bottom_layout layout, whose root and eight named children are all
 * LinearLayouts, and exposes each child as a public field. Both inflate overloads inflate the
 * layout and hand the root to bind, and bind can also be called on a view inflated elsewhere. bind
 * checks the eight ids in a fixed order and stops at the first one it does not find, so a layout
 * lacking several of them reports only the earliest in that order.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class PptControlBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout close;

  @NonNull
  public final LinearLayout explain;

  @NonNull
  public final LinearLayout input;

  @NonNull
  public final LinearLayout mark;

  @NonNull
  public final LinearLayout physicaPlatform;

  @NonNull
  public final LinearLayout pizhu;

  @NonNull
  public final LinearLayout resource;

  @NonNull
  public final LinearLayout whiteBoard;

  /**
   * Reached only from bind, after all eight lookups have returned non-null views.
   */
  private PptControlBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout close, @NonNull LinearLayout explain, @NonNull LinearLayout input,
      @NonNull LinearLayout mark, @NonNull LinearLayout physicaPlatform,
      @NonNull LinearLayout pizhu, @NonNull LinearLayout resource,
      @NonNull LinearLayout whiteBoard) {
    this.rootView = rootView;
    this.close = close;
    this.explain = explain;
    this.input = input;
    this.mark = mark;
    this.physicaPlatform = physicaPlatform;
    this.pizhu = pizhu;
    this.resource = resource;
    this.whiteBoard = whiteBoard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PptControlBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PptControlBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params for the root
    // from the parent without adding it; the addView below then attaches it, which requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ppt_control_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PptControlBottomLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup records its id first, so a break leaves id pointing at the view that was not
    // found. For example, if close and explain exist but input does not, the message names input,
    // and mark through white_board are never looked up.
    missingId: {
      id = R.id.close;
      LinearLayout close = (LinearLayout) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.explain;
      LinearLayout explain = (LinearLayout) rootView.findViewById(id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.input;
      LinearLayout input = (LinearLayout) rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.mark;
      LinearLayout mark = (LinearLayout) rootView.findViewById(id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.physica_platform;
      LinearLayout physicaPlatform = (LinearLayout) rootView.findViewById(id);
      if (physicaPlatform == null) {
        break missingId;
      }

      id = R.id.pizhu;
      LinearLayout pizhu = (LinearLayout) rootView.findViewById(id);
      if (pizhu == null) {
        break missingId;
      }

      id = R.id.resource;
      LinearLayout resource = (LinearLayout) rootView.findViewById(id);
      if (resource == null) {
        break missingId;
      }

      id = R.id.white_board;
      LinearLayout whiteBoard = (LinearLayout) rootView.findViewById(id);
      if (whiteBoard == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout fails with
      // ClassCastException only after every child has been found.
      return new PptControlBottomLayoutBinding((LinearLayout) rootView, close, explain, input, mark,
          physicaPlatform, pizhu, resource, whiteBoard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
