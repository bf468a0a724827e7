/*
 * Binds custom_seek_bar, a RelativeLayout holding one VerticalSeekBar with id bright_sbar. inflate
 * creates the tree detached and adds it to the parent on request. bind then checks the seek bar
 * and wraps it together with the root.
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
import com.brasavia.pptAssistant.camera.cropper.VerticalSeekBar;

public final class CustomSeekBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VerticalSeekBar brightSeekBar;

  private CustomSeekBarBinding(@NonNull RelativeLayout rootView,
      @NonNull VerticalSeekBar brightSeekBar) {
    this.rootView = rootView;
    this.brightSeekBar = brightSeekBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root so bind can cast it; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.custom_seek_bar, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSeekBarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.bright_sbar;
      // If bright_sbar is absent, the break leaves id set to it, and the exception below names it.
      VerticalSeekBar brightSeekBar = rootView.findViewById(id);
      if (brightSeekBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new CustomSeekBarBinding((RelativeLayout) rootView, brightSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
