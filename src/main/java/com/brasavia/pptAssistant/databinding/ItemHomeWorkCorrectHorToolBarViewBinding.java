/*
 * Gives typed access to the item_home_work_correct_hor_tool_bar_view layout: a delete Group and
 * the delete, rotate and undo ImageViews. inflate adds the layout's views into a required parent
 * and binds that parent, so getRoot returns the caller's container, not a view created here. bind
 * looks up each child by ID and throws, naming the ID, at the first one missing.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

/**
 * item_home_work_correct_hor_tool_bar_view.xml
 */
public final class ItemHomeWorkCorrectHorToolBarViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Group deleteGroup;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView rotateIcon;

  @NonNull
  public final ImageView undoIcon;

  private ItemHomeWorkCorrectHorToolBarViewBinding(@NonNull View rootView,
      @NonNull Group deleteGroup, @NonNull ImageView deleteIcon, @NonNull ImageView rotateIcon,
      @NonNull ImageView undoIcon) {
    this.rootView = rootView;
    this.deleteGroup = deleteGroup;
    this.deleteIcon = deleteIcon;
    this.rotateIcon = rotateIcon;
    this.undoIcon = undoIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkCorrectHorToolBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected before inflating, which gives a NullPointerException with the message
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which is why bind receives parent and not the
    // returned view.
    inflater.inflate(R.layout.item_home_work_correct_hor_tool_bar_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemHomeWorkCorrectHorToolBarViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // group_delete is looked up first, so if several IDs are missing, the message names this
      // one.
      id = R.id.group_delete;
      Group deleteGroup = rootView.findViewById(id);
      if (deleteGroup == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.img_rotate;
      ImageView rotateIcon = rootView.findViewById(id);
      if (rotateIcon == null) {
        break missingId;
      }

      id = R.id.img_undo;
      ImageView undoIcon = rootView.findViewById(id);
      if (undoIcon == null) {
        break missingId;
      }

      return new ItemHomeWorkCorrectHorToolBarViewBinding(rootView, deleteGroup, deleteIcon,
          rotateIcon, undoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
