/*
 * Exposes the views of the item_interactive_left_video layout as final fields: its
 * ConstraintLayout root and four children found by id. inflate builds the view tree and passes it
 * to bind. bind performs the lookups one after another and throws a NullPointerException naming
 * the first absent id; otherwise it constructs the binding.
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

public final class ItemInteractiveLeftVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView teaAvatar;

  /**
   * The view under img_video, looked up second in bind, after img_tea_avatar.
   */
  @NonNull
  public final ImageView videoImage;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView timeText;

  private ItemInteractiveLeftVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView teaAvatar, @NonNull ImageView videoImage, @NonNull ImageView selectIcon,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.teaAvatar = teaAvatar;
    this.videoImage = videoImage;
    this.selectIcon = selectIcon;
    this.timeText = timeText;
  }

  /**
   * Returns the root stored when bind ran, the view to add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractiveLeftVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractiveLeftVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is non-null, yet attaching is left to addView, so the
    // inflated root and not the parent reaches bind.
    View root = inflater.inflate(R.layout.item_interactive_left_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractiveLeftVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.img_tea_avatar;
      ImageView teaAvatar = rootView.findViewById(id);
      if (teaAvatar == null) {
        break missingId;
      }

      id = R.id.img_video;
      // Example: if only img_video is missing, img_tea_avatar is found first, then this lookup
      // yields null and the exception names img_video.
      ImageView videoImage = rootView.findViewById(id);
      if (videoImage == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView selectIcon = rootView.findViewById(id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      return new ItemInteractiveLeftVideoBinding((ConstraintLayout) rootView, teaAvatar, videoImage,
          selectIcon, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
