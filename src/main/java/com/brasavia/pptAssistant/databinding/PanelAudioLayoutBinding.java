/*
 * Binds R.layout.panel_audio_layout, whose LinearLayout root must contain an AudioRecordView with
 * id mAudioRecordView. Both inflate overloads route to bind. bind looks up that single view and
 * either returns a binding holding it with the root or throws a NullPointerException carrying the
 * missing id's resource name.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.interactive.view.AudioRecordView;

public final class PanelAudioLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AudioRecordView audioRecordView;

  private PanelAudioLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AudioRecordView audioRecordView) {
    this.rootView = rootView;
    this.audioRecordView = audioRecordView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelAudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so the root takes no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.panel_audio_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelAudioLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.mAudioRecordView;
      AudioRecordView audioRecordView = rootView.findViewById(id);
      if (audioRecordView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, otherwise this cast throws ClassCastException
      // instead of the missing-view error.
      return new PanelAudioLayoutBinding((LinearLayout) rootView, audioRecordView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
