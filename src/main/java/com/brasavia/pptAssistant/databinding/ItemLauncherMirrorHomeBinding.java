/*
 * Binds the item_launcher_mirror_home layout, whose LinearLayout root holds an icon image and a
 * text view. inflate inflates the layout and passes the root to bind. bind casts the root and
 * looks up iv_icon and then tv_item. It returns a binding only when both are found and otherwise
 * throws naming the first id that is missing.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemLauncherMirrorHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView: bind casts the root once and hands that reference to both
   * constructor parameters.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvItem;

  private ItemLauncherMirrorHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull ImageView ivIcon, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.ivIcon = ivIcon;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLauncherMirrorHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params and never attaches. The explicit addView runs
   * only when attachToParent is true and then needs a non-null parent.
   */
  @NonNull
  public static ItemLauncherMirrorHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_launcher_mirror_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLauncherMirrorHomeBinding bind(@NonNull View rootView) {
    // The root is cast up front, so a root that is not a LinearLayout throws ClassCastException
    // before either child is looked up.
    LinearLayout rootLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = (TextView) rootView.findViewById(id);
      if (tvItem == null) {
        break missingId;
      }

      return new ItemLauncherMirrorHomeBinding((LinearLayout) rootView, rootLayout, ivIcon, tvItem);
    }
    // Reached when iv_icon or tv_item is absent. id still holds whichever lookup failed first,
    // because it is set before each search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
