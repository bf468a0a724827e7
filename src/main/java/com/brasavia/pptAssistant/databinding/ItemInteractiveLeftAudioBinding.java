/*
 * Gives typed access to the four required child views of the item_interactive_left_audio layout.
 * The inflate methods inflate that layout and hand its root to bind. bind looks each child up by
 * id and throws if one is missing, so a constructed instance never holds a null view.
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

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class ItemInteractiveLeftAudioBinding implements ViewBinding {
  /**
   * The view passed to bind; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView teaAvatar;

  @NonNull
  public final ImageView selectIcon;

  /**
   * Declared as SuperTextView, so the view under tv_audio must be of that class or the assignment
   * in bind fails with a ClassCastException.
   */
  @NonNull
  public final SuperTextView audioText;

  @NonNull
  public final TextView timeText;

  private ItemInteractiveLeftAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView teaAvatar, @NonNull ImageView selectIcon,
      @NonNull SuperTextView audioText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.teaAvatar = teaAvatar;
    this.selectIcon = selectIcon;
    this.audioText = audioText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractiveLeftAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractiveLeftAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, because inflate with true returns the parent instead of
    // the layout root. A given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_interactive_left_audio, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractiveLeftAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.img_tea_avatar;
      ImageView teaAvatar = rootView.findViewById(id);
      if (teaAvatar == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView selectIcon = rootView.findViewById(id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      SuperTextView audioText = rootView.findViewById(id);
      if (audioText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout or this cast throws.
      return new ItemInteractiveLeftAudioBinding((ConstraintLayout) rootView, teaAvatar,
          selectIcon, audioText, timeText);
    }
    // Example: with tv_audio absent, id still holds R.id.tv_audio, the message ends in
    // id/tv_audio, and tv_time is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
