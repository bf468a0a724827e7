/*
 * Holds the single TextView of the layout_textbook_empty layout under a ConstraintLayout root. The
 * inflate methods create the tree and pass its root to bind, which fails with the resource name of
 * tv_empty_tip if that view is absent.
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

public final class LayoutTextbookEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEmptyTip;

  private LayoutTextbookEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvEmptyTip) {
    this.rootView = rootView;
    this.tvEmptyTip = tvEmptyTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextbookEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextbookEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView; otherwise the
    // parent only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.layout_textbook_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextbookEmptyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.tv_empty_tip;
      TextView tvEmptyTip = (TextView) rootView.findViewById(id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      // Binding a root that is not a ConstraintLayout throws ClassCastException here even though
      // tv_empty_tip was found.
      return new LayoutTextbookEmptyBinding((ConstraintLayout) rootView, tvEmptyTip);
    }
    // Reached only when tv_empty_tip is missing, so the message always names that one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
