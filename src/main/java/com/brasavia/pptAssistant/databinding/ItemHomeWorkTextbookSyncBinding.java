/*
 * Wraps the item_home_work_textbook_sync layout, a root ConstraintLayout with two ImageViews and a
 * TextView, each kept in a final field. Inflation through either inflate overload ends in bind,
 * and bind can also wrap a view inflated elsewhere. A miss on any of the three ids ends bind with
 * a NullPointerException naming that id, so no instance is built with a null field.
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

public final class ItemHomeWorkTextbookSyncBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final TextView titleText;

  private ItemHomeWorkTextbookSyncBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull ImageView nextIcon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.nextIcon = nextIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkTextbookSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkTextbookSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_work_textbook_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkTextbookSyncBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in the order imv_icon, imv_next, tv_textbook_title, which fixes which id an
      // error reports when several are missing.
      id = R.id.imv_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imv_next;
      ImageView nextIcon = rootView.findViewById(id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.tv_textbook_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemHomeWorkTextbookSyncBinding((ConstraintLayout) rootView, icon, nextIcon,
          titleText);
    }
    // id holds the failed id here. The resource name is looked up only on this failure path, never
    // on success.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
