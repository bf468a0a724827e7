/*
 * Binds the item_interactive_left_image layout to four typed child references plus its
 * ConstraintLayout root. Either inflate method inflates the layout and calls bind on the result,
 * and bind can also wrap a root inflated elsewhere. Lookups run with img_content first, and the
 * first missing id ends bind with an exception, so no instance has a null view.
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

public final class ItemInteractiveLeftImageBinding implements ViewBinding {
  /**
   * Root handed to bind and exposed through getRoot; every child below is found by searching from
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final ImageView teaAvatar;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView timeText;

  private ItemInteractiveLeftImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contentImage, @NonNull ImageView teaAvatar, @NonNull ImageView selectIcon,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.teaAvatar = teaAvatar;
    this.selectIcon = selectIcon;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractiveLeftImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving any attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractiveLeftImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root, then attaches it by hand below
    // when asked.
    View root = inflater.inflate(R.layout.item_interactive_left_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractiveLeftImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checked first, so if several ids are missing and img_content is among them, img_content is
      // the one reported.
      id = R.id.img_content;
      ImageView contentImage = rootView.findViewById(id);
      if (contentImage == null) {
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

      id = R.id.tv_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast needs a ConstraintLayout root.
      return new ItemInteractiveLeftImageBinding((ConstraintLayout) rootView, contentImage,
          teaAvatar, selectIcon, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
