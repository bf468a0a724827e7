/*
 * Binds the three children of R.layout.item_audio_play_view after inflating that layout straight
 * into a caller's ViewGroup. There is no standalone inflate: the layout is always added to parent,
 * and parent itself becomes the binding's root. getRoot therefore returns the caller's container,
 * not a new view. bind then requires all three ids to be present below that root.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.interactive.view.CircleProgressView;

public final class ItemAudioPlayViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleProgressView cpPlaying;

  @NonNull
  public final ImageView imgAudioPlay;

  @NonNull
  public final ImageView imgAudioStop;

  private ItemAudioPlayViewBinding(@NonNull View rootView, @NonNull CircleProgressView cpPlaying,
      @NonNull ImageView imgAudioPlay, @NonNull ImageView imgAudioStop) {
    this.rootView = rootView;
    this.cpPlaying = cpPlaying;
    this.imgAudioPlay = imgAudioPlay;
    this.imgAudioStop = imgAudioStop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not block null at runtime, so this check fails early with the
    // message "parent" instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated content to parent. Its
    // return value is not kept, since bind searches from parent.
    inflater.inflate(R.layout.item_audio_play_view, parent);
    // findViewById searches parent and all its descendants, so views already in parent that carry
    // the same ids can be matched as well.
    return bind(parent);
  }

  @NonNull
  public static ItemAudioPlayViewBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The progress view is checked first, then play and stop, so with several missing views the
      // error names cp_playing first.
      id = R.id.cp_playing;
      CircleProgressView cpPlaying = rootView.findViewById(id);
      if (cpPlaying == null) {
        break missingId;
      }

      id = R.id.img_audio_play;
      ImageView imgAudioPlay = rootView.findViewById(id);
      if (imgAudioPlay == null) {
        break missingId;
      }

      id = R.id.img_audio_stop;
      ImageView imgAudioStop = rootView.findViewById(id);
      if (imgAudioStop == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any view containing the three ids can
      // be bound.
      return new ItemAudioPlayViewBinding(rootView, cpPlaying, imgAudioPlay, imgAudioStop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break; the message carries the resource name of the first id not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
