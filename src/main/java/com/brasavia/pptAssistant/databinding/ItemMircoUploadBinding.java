/*
 * Binds the item_mirco_upload layout: a ConstraintLayout root with a ProgressBar, a SuperTextView,
 * three TextViews and one plain View, all required. inflate creates the tree, optionally adds it
 * to a parent, and passes the new root to bind. bind resolves the six ids in a fixed order and
 * throws, naming the first absent one, instead of returning a partial binding.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class ItemMircoUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * SuperTextView comes from an external library. The view with id stv_retry must be of that
   * class, or the typed lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final SuperTextView stvRetry;

  @NonNull
  public final TextView tvDirections;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvWorkTitle;

  @NonNull
  public final View viewLine;

  private ItemMircoUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull SuperTextView stvRetry,
      @NonNull TextView tvDirections, @NonNull TextView tvProgress, @NonNull TextView tvWorkTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.stvRetry = stvRetry;
    this.tvDirections = tvDirections;
    this.tvProgress = tvProgress;
    this.tvWorkTitle = tvWorkTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMircoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without parent-derived layout params. The
    // caller attaches getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMircoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout's root, not the parent. The addView below
    // then performs the attach only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_mirco_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMircoUploadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so a break leaves the failing id behind. For example,
      // with tv_progress missing, progress_bar, stv_retry and tv_directions are found, and the
      // exception names tv_progress.
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stv_retry;
      SuperTextView stvRetry = rootView.findViewById(id);
      if (stvRetry == null) {
        break missingId;
      }

      id = R.id.tv_directions;
      TextView tvDirections = rootView.findViewById(id);
      if (tvDirections == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_work_title;
      TextView tvWorkTitle = rootView.findViewById(id);
      if (tvWorkTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Built only after all six lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout.
      return new ItemMircoUploadBinding((ConstraintLayout) rootView, progressBar, stvRetry,
          tvDirections, tvProgress, tvWorkTitle, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
