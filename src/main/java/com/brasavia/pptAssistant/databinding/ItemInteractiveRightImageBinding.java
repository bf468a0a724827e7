/*
 * Binds the item_interactive_right_image layout to its ConstraintLayout root and six children,
 * including a CircleProgressView from the app's interactive.view package. inflate builds the view
 * tree and forwards the root to bind. bind resolves cp_loading, img_content, img_error,
 * img_tea_avatar, iv_select and tv_time in that order. It returns a binding only if all are found
 * and otherwise throws a NullPointerException that names the first absent id.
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
import com.brasavia.pptAssistant.interactive.view.CircleProgressView;

public final class ItemInteractiveRightImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as CircleProgressView, so the view under cp_loading must be that class or the
   * assignment in bind fails.
   */
  @NonNull
  public final CircleProgressView loadingView;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final ImageView teaAvatar;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView timeText;

  /**
   * Takes the six children in the order bind finds them; it is private, so no instance skips those
   * checks.
   */
  private ItemInteractiveRightImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressView loadingView, @NonNull ImageView contentImage,
      @NonNull ImageView errorImage, @NonNull ImageView teaAvatar, @NonNull ImageView selectIcon,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.contentImage = contentImage;
    this.errorImage = errorImage;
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
  public static ItemInteractiveRightImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractiveRightImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own top view for bind; addView
    // below then attaches it when requested.
    View root = inflater.inflate(R.layout.item_interactive_right_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractiveRightImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cp_loading;
      CircleProgressView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.img_content;
      ImageView contentImage = rootView.findViewById(id);
      if (contentImage == null) {
        break missingId;
      }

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

      id = R.id.tv_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only after six non-null lookups; a root that is not a ConstraintLayout makes this
      // cast throw.
      return new ItemInteractiveRightImageBinding((ConstraintLayout) rootView, loadingView,
          contentImage, errorImage, teaAvatar, selectIcon, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
