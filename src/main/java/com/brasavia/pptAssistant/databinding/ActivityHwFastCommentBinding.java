/*
 * Gives typed access to the activity_hw_fast_comment layout: a LinearLayout root holding a
 * CommonHeadView header and a RecyclerView. bind looks up ch_header first and rv_fast_comment
 * second inside a labelled block. It leaves the block on the first miss, so the shared failure
 * path reports that id, and any returned instance has both views.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

public final class ActivityHwFastCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The element under R.id.ch_header must be a CommonHeadView or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CommonHeadView chHeader;

  @NonNull
  public final RecyclerView rvFastComment;

  private ActivityHwFastCommentBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeadView chHeader, @NonNull RecyclerView rvFastComment) {
    this.rootView = rootView;
    this.chHeader = chHeader;
    this.rvFastComment = rvFastComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHwFastCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHwFastCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this layout's root for bind.
    View root = inflater.inflate(R.layout.activity_hw_fast_comment, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHwFastCommentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // If ch_header is present but rv_fast_comment is absent, id is R.id.rv_fast_comment at the
    // break and the exception names that resource.
    missingId: {
      id = R.id.ch_header;
      CommonHeadView chHeader = rootView.findViewById(id);
      if (chHeader == null) {
        break missingId;
      }

      id = R.id.rv_fast_comment;
      RecyclerView rvFastComment = rootView.findViewById(id);
      if (rvFastComment == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ActivityHwFastCommentBinding((LinearLayout) rootView, chHeader, rvFastComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
