/*
 * Binds the item_home_exam_mark layout: a ConstraintLayout root that also serves as mContentView,
 * an AudioPlayView hwap_play_view and a TouchView mTouchView. inflate builds the tree and calls
 * bind. bind resolves the two child views and checks them for null. Because mContentView and
 * getRoot() are the same object, changes made through either field affect the same view.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.graffiti2.TouchView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.widget.AudioPlayView;

public final class ItemHomeExamMarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AudioPlayView hwapPlayView;

  @NonNull
  public final ConstraintLayout mContentView;

  @NonNull
  public final TouchView mTouchView;

  private ItemHomeExamMarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioPlayView hwapPlayView, @NonNull ConstraintLayout mContentView,
      @NonNull TouchView mTouchView) {
    this.rootView = rootView;
    this.hwapPlayView = hwapPlayView;
    this.mContentView = mContentView;
    this.mTouchView = mTouchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeExamMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeExamMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params for the root come from parent when it is given. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_home_exam_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeExamMarkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // findViewById casts to the declared type. If a view with this id exists but is not an
      // AudioPlayView, the assignment throws ClassCastException rather than breaking out.
      id = R.id.hwap_play_view;
      AudioPlayView hwapPlayView = rootView.findViewById(id);
      if (hwapPlayView == null) {
        break missingId;
      }

      // The id name is mTouchView, so the exception text for this view reads
      // package:id/mTouchView.
      id = R.id.mTouchView;
      TouchView mTouchView = rootView.findViewById(id);
      if (mTouchView == null) {
        break missingId;
      }

      // No lookup is done for mContentView: it is the root cast again. It needs no null check and
      // can only fail the cast if the root is not a ConstraintLayout.
      ConstraintLayout mContentView = (ConstraintLayout) rootView;

      return new ItemHomeExamMarkBinding((ConstraintLayout) rootView, hwapPlayView, mContentView,
          mTouchView);
    }
    // Both null checks lead here, with id still set to the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
