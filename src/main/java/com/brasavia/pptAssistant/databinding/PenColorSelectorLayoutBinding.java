/*
 * Holds the three ImageViews with ids large, middle and small from
 * R.layout.pen_color_selector_layout, together with their LinearLayout root. inflate creates the
 * tree and hands it to bind. bind checks the ids in the order large, middle, small and stops at
 * the first one findViewById cannot find, throwing a NullPointerException with that id's resource
 * name.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class PenColorSelectorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView largeIcon;

  @NonNull
  public final ImageView middleIcon;

  @NonNull
  public final ImageView smallIcon;

  private PenColorSelectorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView largeIcon, @NonNull ImageView middleIcon, @NonNull ImageView smallIcon) {
    this.rootView = rootView;
    this.largeIcon = largeIcon;
    this.middleIcon = middleIcon;
    this.smallIcon = smallIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PenColorSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PenColorSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot is false; attaching, if
    // asked, is the addView that follows, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pen_color_selector_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PenColorSelectorLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.large;
      ImageView largeIcon = rootView.findViewById(id);
      if (largeIcon == null) {
        break missingId;
      }

      id = R.id.middle;
      ImageView middleIcon = rootView.findViewById(id);
      if (middleIcon == null) {
        break missingId;
      }

      id = R.id.small;
      ImageView smallIcon = rootView.findViewById(id);
      if (smallIcon == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new PenColorSelectorLayoutBinding((LinearLayout) rootView, largeIcon, middleIcon,
          smallIcon);
    }
    // Because the checks run in order, if both middle and small are missing only middle is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
