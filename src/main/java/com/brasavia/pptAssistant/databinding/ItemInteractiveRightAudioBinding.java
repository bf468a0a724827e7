/*
 * Gives typed access to the item_interactive_right_audio layout: its ConstraintLayout root and
 * five children, among them img_error. Instances come from inflate, which calls bind, or from bind
 * alone on a prepared root. bind looks up img_error, img_tea_avatar, iv_select, tv_audio and
 * tv_time in turn and throws at the first one not found.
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

public final class ItemInteractiveRightAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under img_error, the only child this class has beyond those of
   * ItemInteractiveLeftAudioBinding.
   */
  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final ImageView teaAvatar;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final SuperTextView audioText;

  @NonNull
  public final TextView timeText;

  /**
   * Private, so every instance comes from bind with all five views found.
   */
  private ItemInteractiveRightAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView errorImage, @NonNull ImageView teaAvatar, @NonNull ImageView selectIcon,
      @NonNull SuperTextView audioText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.errorImage = errorImage;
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

  /**
   * With no parent, the caller must add getRoot to a container itself.
   */
  @NonNull
  public static ItemInteractiveRightAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractiveRightAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is fixed so inflate returns the layout root, which bind needs; parent only lends
    // layout params.
    View root = inflater.inflate(R.layout.item_interactive_right_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractiveRightAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checked first, so a layout missing img_error fails here before any other lookup.
      id = R.id.img_error;
      ImageView errorImage = rootView.findViewById(id);
      if (errorImage == null) {
        break missingId;
      }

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

      return new ItemInteractiveRightAudioBinding((ConstraintLayout) rootView, errorImage, teaAvatar,
          selectIcon, audioText, timeText);
    }
    // Example: if img_error is missing, id is R.id.img_error and the message ends in id/img_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
