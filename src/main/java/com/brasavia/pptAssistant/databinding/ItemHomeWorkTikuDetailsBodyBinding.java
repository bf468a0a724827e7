/*
 * Exposes the item_home_work_tiku_details_body layout, a root ConstraintLayout holding a Space and
 * two TextViews, each kept in a final field. Both inflate overloads finish in bind, which looks up
 * the three ids in order and throws a NullPointerException naming the first one missing. A
 * returned instance therefore always has every field set.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemHomeWorkTikuDetailsBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An android.widget.Space, which takes up room in the layout but draws nothing.
   */
  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView subscriptText;

  @NonNull
  public final TextView tikuOrderText;

  private ItemHomeWorkTikuDetailsBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space spacer, @NonNull TextView subscriptText, @NonNull TextView tikuOrderText) {
    this.rootView = rootView;
    this.spacer = spacer;
    this.subscriptText = subscriptText;
    this.tikuOrderText = tikuOrderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkTikuDetailsBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkTikuDetailsBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here. The view joins it solely through addView, so
    // a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.item_home_work_tiku_details_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkTikuDetailsBodyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.space;
      Space spacer = rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.tv_subscript;
      TextView subscriptText = rootView.findViewById(id);
      if (subscriptText == null) {
        break missingId;
      }

      id = R.id.tv_tiku_order;
      TextView tikuOrderText = rootView.findViewById(id);
      if (tikuOrderText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ItemHomeWorkTikuDetailsBodyBinding((ConstraintLayout) rootView, spacer,
          subscriptText, tikuOrderText);
    }
    // Reached only via break. If space is present but tv_subscript is missing, id is tv_subscript
    // and tv_tiku_order is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
