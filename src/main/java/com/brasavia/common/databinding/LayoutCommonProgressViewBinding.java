/*
 * Binds the layout_common_progress_view layout: a RelativeLayout root with a loading text, a tip
 * text, a ProgressBar and a progress text. Callers get an instance from inflate, which builds the
 * view and forwards its root to bind, or from bind on an existing view. bind checks four ids in
 * order and builds the instance only when all of them exist. The first three ids and their order
 * match LayoutCommonLoadViewBinding.
 */
package com.brasavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.R;

public final class LayoutCommonProgressViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView loadingTextTip;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  private LayoutCommonProgressViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView loadingText, @NonNull TextView loadingTextTip,
      @NonNull ProgressBar progressBar, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.loadingText = loadingText;
    this.loadingTextTip = loadingTextTip;
    this.progressBar = progressBar;
    // The fields are assigned once here and never changed, so a binding always refers to the views
    // it was built from.
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the layout params; attaching happens in the next step, so the
    // returned root is always the layout's own.
    View root = inflater.inflate(R.layout.layout_common_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonProgressViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.loading_text;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.loading_text_tip;
      TextView loadingTextTip = rootView.findViewById(id);
      if (loadingTextTip == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Checked last, so when only progress_text is absent the exception names it even though the
      // other three were found, and no instance is created.
      id = R.id.progress_text;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, but only after all four
      // lookups succeed.
      return new LayoutCommonProgressViewBinding((RelativeLayout) rootView, loadingText,
          loadingTextTip, progressBar, progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
