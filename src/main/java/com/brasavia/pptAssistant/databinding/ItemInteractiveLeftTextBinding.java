/*
 * Wraps an inflated item_interactive_left_text row: the ConstraintLayout root plus the views under
 * img_tea_avatar, iv_select, tv_msg_text and tv_time. Instances come from inflate, which calls
 * bind, or from bind on an existing root. bind resolves the ids in that order and stops with an
 * exception at the first one not found.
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

public final class ItemInteractiveLeftTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView teaAvatar;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView timeText;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private ItemInteractiveLeftTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView teaAvatar, @NonNull ImageView selectIcon, @NonNull TextView messageText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.teaAvatar = teaAvatar;
    this.selectIcon = selectIcon;
    this.messageText = messageText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so nothing is attached and the caller adds getRoot to a container itself.
   */
  @NonNull
  public static ItemInteractiveLeftTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractiveLeftTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attachment happens in the next step so
    // that root stays the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.item_interactive_left_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractiveLeftTextBinding bind(@NonNull View rootView) {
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

      // A null result means the layout lacks this id or has it outside rootView's tree.
      id = R.id.tv_msg_text;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      return new ItemInteractiveLeftTextBinding((ConstraintLayout) rootView, teaAvatar, selectIcon,
          messageText, timeText);
    }
    // getResourceName yields the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
