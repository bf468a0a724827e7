/*
 * Binds the layout_empty_view layout: a ConstraintLayout root holding a background view, a retry
 * button of the SuperTextView class, and title and content texts. inflate creates the tree,
 * attaches it to parent on request, and hands the root to bind. bind looks up the four ids in
 * order and builds the binding once all of them are found. The instance holds only these final
 * references.
 */
package com.brasavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.R;

public final class LayoutEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  /**
   * SuperTextView comes from the com.coorchice.library package. bind assigns the lookup straight
   * to this type, so a view of another class under btn_retry throws ClassCastException rather than
   * reaching the missing-id message.
   */
  @NonNull
  public final SuperTextView btnRetry;

  @NonNull
  public final TextView tvEmptyContent;

  @NonNull
  public final TextView tvEmptyTitle;

  private LayoutEmptyViewBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull SuperTextView btnRetry, @NonNull TextView tvEmptyContent,
      @NonNull TextView tvEmptyTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnRetry = btnRetry;
    this.tvEmptyContent = tvEmptyContent;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // bg is held as plain View, so its lookup can fail only by being absent, never by type.
      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      SuperTextView btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.tv_empty_content;
      TextView tvEmptyContent = rootView.findViewById(id);
      if (tvEmptyContent == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = rootView.findViewById(id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      return new LayoutEmptyViewBinding((ConstraintLayout) rootView, bg, btnRetry, tvEmptyContent,
          tvEmptyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
