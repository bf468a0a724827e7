/*
 * Binds the video-play layout, a RelativeLayout root holding one CustomJZVideoPlayerStandard
 * player view. inflate builds the tree, optionally adds it to a parent and passes the root to
 * bind. bind looks the player up by id and wraps both views, or throws a NullPointerException
 * naming the id when the player is absent.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

import tv.danmaku.ijk.media.player_armv7a.CustomJZVideoPlayerStandard;

public final class ActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomJZVideoPlayerStandard videoplayer;

  private ActivityVideoPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomJZVideoPlayerStandard videoplayer) {
    this.rootView = rootView;
    this.videoplayer = videoplayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by hand after inflation, so the parent affects only layout params;
    // passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.videoplayer;
      // findViewById's generic return is cast on assignment, so a view with this id of another
      // class throws ClassCastException here rather than reaching the null check.
      CustomJZVideoPlayerStandard videoplayer = rootView.findViewById(id);
      if (videoplayer == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout.
      return new ActivityVideoPlayBinding((RelativeLayout) rootView, videoplayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
