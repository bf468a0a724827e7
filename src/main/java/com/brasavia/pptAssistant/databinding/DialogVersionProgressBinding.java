/*
 * Inflates the dialog_version_progress layout and gives typed access to its FrameLayout root and
 * five descendants. inflate builds the tree and delegates to bind. bind looks up progress,
 * progress_message, progress_message_layout, progress_number and progress_percent in that order,
 * recording each id before checking it, and throws naming the first one missing. The fields are
 * final, so a binding stays tied to one tree for its whole life.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class DialogVersionProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * findViewById assigns whatever view carries this id, so a view there that is not a ProgressBar
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressMessage;

  /**
   * progressMessageLayout and progressMessage are each looked up from the root on their own; the
   * binding does not require one to be nested inside the other.
   */
  @NonNull
  public final LinearLayout progressMessageLayout;

  @NonNull
  public final TextView progressNumber;

  @NonNull
  public final TextView progressPercent;

  private DialogVersionProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progress, @NonNull TextView progressMessage,
      @NonNull LinearLayout progressMessageLayout, @NonNull TextView progressNumber,
      @NonNull TextView progressPercent) {
    this.rootView = rootView;
    this.progress = progress;
    this.progressMessage = progressMessage;
    this.progressMessageLayout = progressMessageLayout;
    this.progressNumber = progressNumber;
    this.progressPercent = progressPercent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersionProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersionProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_version_progress, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersionProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A missing progress view leaves id at R.id.progress, so the remaining four lookups are
    // skipped and never reported.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_message;
      TextView progressMessage = rootView.findViewById(id);
      if (progressMessage == null) {
        break missingId;
      }

      id = R.id.progress_message_layout;
      LinearLayout progressMessageLayout = rootView.findViewById(id);
      if (progressMessageLayout == null) {
        break missingId;
      }

      id = R.id.progress_number;
      TextView progressNumber = rootView.findViewById(id);
      if (progressNumber == null) {
        break missingId;
      }

      id = R.id.progress_percent;
      TextView progressPercent = rootView.findViewById(id);
      if (progressPercent == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root element; any other root throws ClassCastException
      // here.
      return new DialogVersionProgressBinding((FrameLayout) rootView, progress, progressMessage,
          progressMessageLayout, progressNumber, progressPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path; the exception leaves bind and both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
