/*
 * Binds the layout_common_load_view layout: a RelativeLayout root with two text views and a
 * ProgressBar. inflate builds the tree, optionally adds it to a parent, and passes the root to
 * bind. bind resolves loading_text, loading_text_tip and progress_bar in that order and passes
 * them, with the root, to the private constructor. The same three ids, in the same order, begin
 * LayoutCommonProgressViewBinding, which adds progress_text.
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

public final class LayoutCommonLoadViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView loadingTextTip;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutCommonLoadViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView loadingText, @NonNull TextView loadingTextTip,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.loadingText = loadingText;
    this.loadingTextTip = loadingTextTip;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonLoadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonLoadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root, and a given parent only
    // decides the type of its layout params. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_common_load_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonLoadViewBinding bind(@NonNull View rootView) {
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

      // rootView must be a RelativeLayout; a tree of another root class can pass every lookup and
      // still fail at this cast.
      return new LayoutCommonLoadViewBinding((RelativeLayout) rootView, loadingText, loadingTextTip,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
