/*
 * Binds layout_home_work_comment_audio_play_part: a ConstraintLayout root with a
 * CircleProgressView, two ImageViews and a TextView. inflate builds the view tree and hands it to
 * bind. bind resolves the four children by id in declaration order and throws a
 * NullPointerException naming the first id that is not found.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.interactive.view.CircleProgressView;

public final class LayoutHomeWorkCommentAudioPlayPartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The CircleProgressView from the interactive.view package, found under cpv_audio_play.
   */
  @NonNull
  public final CircleProgressView cpvAudioPlay;

  @NonNull
  public final ImageView ivAudioPlay;

  @NonNull
  public final ImageView ivAudioStop;

  @NonNull
  public final TextView tvAudioDuration;

  private LayoutHomeWorkCommentAudioPlayPartBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressView cpvAudioPlay, @NonNull ImageView ivAudioPlay,
      @NonNull ImageView ivAudioStop, @NonNull TextView tvAudioDuration) {
    this.rootView = rootView;
    this.cpvAudioPlay = cpvAudioPlay;
    this.ivAudioPlay = ivAudioPlay;
    this.ivAudioStop = ivAudioStop;
    this.tvAudioDuration = tvAudioDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkCommentAudioPlayPartBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeWorkCommentAudioPlayPartBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from it, while the explicit
    // call below does the adding.
    View root = inflater.inflate(R.layout.layout_home_work_comment_audio_play_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeWorkCommentAudioPlayPartBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookup order is cpv_audio_play, iv_audio_play, iv_audio_stop, tv_audio_duration. A break at
    // any step skips the rest.
    missingId: {
      id = R.id.cpv_audio_play;
      CircleProgressView cpvAudioPlay = rootView.findViewById(id);
      if (cpvAudioPlay == null) {
        break missingId;
      }

      id = R.id.iv_audio_play;
      ImageView ivAudioPlay = rootView.findViewById(id);
      if (ivAudioPlay == null) {
        break missingId;
      }

      id = R.id.iv_audio_stop;
      ImageView ivAudioStop = rootView.findViewById(id);
      if (ivAudioStop == null) {
        break missingId;
      }

      id = R.id.tv_audio_duration;
      TextView tvAudioDuration = rootView.findViewById(id);
      if (tvAudioDuration == null) {
        break missingId;
      }

      // All four children are non-null here, matching the @NonNull fields. The root cast requires
      // a ConstraintLayout root.
      return new LayoutHomeWorkCommentAudioPlayPartBinding((ConstraintLayout) rootView,
          cpvAudioPlay, ivAudioPlay, ivAudioStop, tvAudioDuration);
    }
    // For example, a missing iv_audio_stop yields a message ending in id/iv_audio_stop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
