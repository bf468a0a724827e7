/*
 * Binds the activity_take_video_review layout: a ConstraintLayout root with a VideoView, an
 * ImageView and two TextViews. inflate builds the tree and defers to bind. bind finds the four
 * children by ID in order and either returns the binding or throws naming the first one missing.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ActivityTakeVideoReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivResumeOrPause;

  /**
   * In this layout the view under preview_view is cast to VideoView. If the layout places another
   * view type under that ID, bind fails with ClassCastException.
   */
  @NonNull
  public final VideoView previewView;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvReTake;

  private ActivityTakeVideoReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivResumeOrPause, @NonNull VideoView previewView,
      @NonNull TextView tvComplete, @NonNull TextView tvReTake) {
    this.rootView = rootView;
    this.ivResumeOrPause = ivResumeOrPause;
    this.previewView = previewView;
    this.tvComplete = tvComplete;
    this.tvReTake = tvReTake;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakeVideoReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakeVideoReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so this layout's root is returned. parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_take_video_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakeVideoReviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go iv_resume_or_pause, preview_view, tv_complete, tv_re_take. If only tv_re_take is
    // absent, all earlier checks pass and id is R.id.tv_re_take when the block exits.
    missingId: {
      id = R.id.iv_resume_or_pause;
      ImageView ivResumeOrPause = (ImageView) rootView.findViewById(id);
      if (ivResumeOrPause == null) {
        break missingId;
      }

      id = R.id.preview_view;
      VideoView previewView = (VideoView) rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = (TextView) rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_re_take;
      TextView tvReTake = (TextView) rootView.findViewById(id);
      if (tvReTake == null) {
        break missingId;
      }

      return new ActivityTakeVideoReviewBinding((ConstraintLayout) rootView, ivResumeOrPause,
          previewView, tvComplete, tvReTake);
    }
    // Runs only after a break. The exception message ends with the resource name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
