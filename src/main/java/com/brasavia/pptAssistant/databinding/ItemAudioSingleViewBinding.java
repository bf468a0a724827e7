/*
 * Inflates R.layout.item_audio_single_view directly into a caller's ViewGroup and binds its time
 * label, seek bar, play button and progress bar. The parent passed to inflate becomes the
 * binding's root, so getRoot returns that container rather than a separate view. bind looks up the
 * four ids in a fixed order and throws NullPointerException naming the first one it does not find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemAudioSingleViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView audioPlayTime;

  @NonNull
  public final SeekBar audioSeekbar;

  @NonNull
  public final ImageButton playBtn;

  @NonNull
  public final ProgressBar progressBar;

  private ItemAudioSingleViewBinding(@NonNull View rootView, @NonNull TextView audioPlayTime,
      @NonNull SeekBar audioSeekbar, @NonNull ImageButton playBtn,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.audioPlayTime = audioPlayTime;
    this.audioSeekbar = audioSeekbar;
    this.playBtn = playBtn;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, and it always attaches to parent, so this binding cannot be
   * created detached.
   */
  @NonNull
  public static ItemAudioSingleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check fails immediately with the message "parent", because the annotation alone does
    // not stop a null argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root adds the layout's views to parent; the
    // returned view is discarded.
    inflater.inflate(R.layout.item_audio_single_view, parent);
    // Binding starts from parent, so lookups cover both the views just added and any that parent
    // already held.
    return bind(parent);
  }

  @NonNull
  public static ItemAudioSingleViewBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order is audio_play_time, audio_seekbar, play_btn, progress_bar. If the seek bar and
      // the progress bar are both missing, the error names audio_seekbar.
      id = R.id.audio_play_time;
      TextView audioPlayTime = rootView.findViewById(id);
      if (audioPlayTime == null) {
        break missingId;
      }

      id = R.id.audio_seekbar;
      SeekBar audioSeekbar = rootView.findViewById(id);
      if (audioSeekbar == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageButton playBtn = rootView.findViewById(id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // No cast is applied, so the root only needs to be a View that contains all four ids.
      return new ItemAudioSingleViewBinding(rootView, audioPlayTime, audioSeekbar, playBtn,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id is the lookup that failed, and its resource name goes into the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
