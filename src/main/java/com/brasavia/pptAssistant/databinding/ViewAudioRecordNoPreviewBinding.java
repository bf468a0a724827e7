/*
 * Binds the view_audio_record_no_preview layout to typed fields: two AudioLevelView instances, a
 * CircleProgressView, two ConstraintLayout Group helpers, two ImageViews and a TextView. inflate
 * builds the tree and passes its root to bind. bind looks up the eight views in a fixed order and
 * either stores all of them with the root or throws with the name of the first id it could not
 * find. The fields are final, so a binding stays tied to the one tree it was built from.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.interactive.view.AudioLevelView;
import com.brasavia.pptAssistant.interactive.view.CircleProgressView;

public final class ViewAudioRecordNoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AudioLevelView audioLevelLeft;

  @NonNull
  public final AudioLevelView audioLevelRight;

  @NonNull
  public final CircleProgressView cpvStop;

  /**
   * A ConstraintLayout Group draws nothing itself; its visibility is applied to the views it
   * references, so it shows or hides several of them at once.
   */
  @NonNull
  public final Group groupAudioLevel;

  /**
   * Like groupAudioLevel, this Group only passes its visibility on to the views it references.
   */
  @NonNull
  public final Group groupStop;

  @NonNull
  public final ImageView imgAudioStart;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final TextView tvAudioTime;

  private ViewAudioRecordNoPreviewBinding(@NonNull ConstraintLayout root,
      @NonNull AudioLevelView audioLevelLeft, @NonNull AudioLevelView audioLevelRight,
      @NonNull CircleProgressView cpvStop, @NonNull Group groupAudioLevel, @NonNull Group groupStop,
      @NonNull ImageView imgAudioStart, @NonNull ImageView ivStop, @NonNull TextView tvAudioTime) {
    this.root = root;
    this.audioLevelLeft = audioLevelLeft;
    this.audioLevelRight = audioLevelRight;
    this.cpvStop = cpvStop;
    this.groupAudioLevel = groupAudioLevel;
    this.groupStop = groupStop;
    this.imgAudioStart = imgAudioStart;
    this.ivStop = ivStop;
    this.tvAudioTime = tvAudioTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewAudioRecordNoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudioRecordNoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater size the new root for parent while
    // returning the root itself, which bind casts; attaching is done by hand after, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_audio_record_no_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudioRecordNoPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required view; leaves the block with the id of the first one missing.
    int id;
    // The order of the lookups decides which id is reported: if both cpv_stop and iv_stop are
    // absent, the break happens at cpv_stop, checked third, so the message names cpv_stop and not
    // iv_stop.
    missingId: {
      id = R.id.audio_level_left;
      AudioLevelView audioLevelLeft = rootView.findViewById(id);
      if (audioLevelLeft == null) {
        break missingId;
      }

      id = R.id.audio_level_right;
      AudioLevelView audioLevelRight = rootView.findViewById(id);
      if (audioLevelRight == null) {
        break missingId;
      }

      id = R.id.cpv_stop;
      CircleProgressView cpvStop = rootView.findViewById(id);
      if (cpvStop == null) {
        break missingId;
      }

      id = R.id.group_audio_level;
      Group groupAudioLevel = rootView.findViewById(id);
      if (groupAudioLevel == null) {
        break missingId;
      }

      id = R.id.group_stop;
      Group groupStop = rootView.findViewById(id);
      if (groupStop == null) {
        break missingId;
      }

      id = R.id.img_audio_start;
      ImageView imgAudioStart = rootView.findViewById(id);
      if (imgAudioStart == null) {
        break missingId;
      }

      id = R.id.iv_stop;
      ImageView ivStop = rootView.findViewById(id);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.tv_audio_time;
      TextView tvAudioTime = rootView.findViewById(id);
      if (tvAudioTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after all
      // eight views were found.
      return new ViewAudioRecordNoPreviewBinding((ConstraintLayout) rootView, audioLevelLeft,
          audioLevelRight, cpvStop, groupAudioLevel, groupStop, imgAudioStart, ivStop, tvAudioTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
