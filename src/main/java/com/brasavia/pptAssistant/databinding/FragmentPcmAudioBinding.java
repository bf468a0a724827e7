/*
 * Wraps an inflated fragment_pcm_audio layout and holds direct references to its root and its
 * three required buttons, so callers avoid repeated lookups. The inflate overloads build the view
 * tree and pass it to bind. Callers that already have the view can call bind directly. Either way
 * bind resolves every reference once and then returns a fully populated object or throws.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class FragmentPcmAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final Button btnPlay2;

  @NonNull
  public final Button btnStart;

  /**
   * Points to the same object as rootLayout, because bind passes the root view for both arguments.
   */
  @NonNull
  public final LinearLayout containerLayout;

  private FragmentPcmAudioBinding(@NonNull LinearLayout rootLayout, @NonNull Button btnPlay,
      @NonNull Button btnPlay2, @NonNull Button btnStart, @NonNull LinearLayout containerLayout) {
    this.rootLayout = rootLayout;
    this.btnPlay = btnPlay;
    this.btnPlay2 = btnPlay2;
    this.btnStart = btnStart;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentPcmAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPcmAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout parameters from
    // parent without adding the view. Attaching is done separately, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pcm_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPcmAudioBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_play;
      Button btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_play2;
      Button btnPlay2 = rootView.findViewById(id);
      if (btnPlay2 == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      // The root itself serves as the container, so a root that is not a LinearLayout fails here
      // with a ClassCastException.
      LinearLayout containerLayout = (LinearLayout) rootView;

      return new FragmentPcmAudioBinding((LinearLayout) rootView, btnPlay, btnPlay2, btnStart,
          containerLayout);
    }
    // Example: if btn_play is found but btn_play2 is not, id still holds R.id.btn_play2, so the
    // message names that entry and btn_start is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
