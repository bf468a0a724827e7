/*
 * Binds the item_interactive_micro_select layout, giving typed access to its root and five
 * children: two image views and three text views. Use inflate to create the row's view tree, or
 * bind on an existing root. bind resolves img_micro_select, iv_ResourceIcon, tv_CreateTime,
 * tv_ResourceName and tv_Size in that order and throws on the first absent one.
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

public final class ItemInteractiveMicroSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView microSelectImage;

  @NonNull
  public final ImageView resourceIcon;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final TextView resourceNameText;

  @NonNull
  public final TextView sizeText;

  private ItemInteractiveMicroSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView microSelectImage, @NonNull ImageView resourceIcon,
      @NonNull TextView createTimeText, @NonNull TextView resourceNameText,
      @NonNull TextView sizeText) {
    this.rootView = rootView;
    this.microSelectImage = microSelectImage;
    this.resourceIcon = resourceIcon;
    this.createTimeText = createTimeText;
    this.resourceNameText = resourceNameText;
    this.sizeText = sizeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, no layout params are built for the root from its XML attributes.
   */
  @NonNull
  public static ItemInteractiveMicroSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractiveMicroSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_interactive_micro_select, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractiveMicroSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Looked up first, so its absence is reported even when later ids are missing too.
      id = R.id.img_micro_select;
      ImageView microSelectImage = rootView.findViewById(id);
      if (microSelectImage == null) {
        break missingId;
      }

      id = R.id.iv_ResourceIcon;
      ImageView resourceIcon = rootView.findViewById(id);
      if (resourceIcon == null) {
        break missingId;
      }

      id = R.id.tv_CreateTime;
      TextView createTimeText = rootView.findViewById(id);
      if (createTimeText == null) {
        break missingId;
      }

      id = R.id.tv_ResourceName;
      TextView resourceNameText = rootView.findViewById(id);
      if (resourceNameText == null) {
        break missingId;
      }

      id = R.id.tv_Size;
      TextView sizeText = rootView.findViewById(id);
      if (sizeText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ItemInteractiveMicroSelectBinding((ConstraintLayout) rootView, microSelectImage,
          resourceIcon, createTimeText, resourceNameText, sizeText);
    }
    // Example: when tv_Size alone is missing, the four earlier lookups succeed and the message
    // ends in id/tv_Size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
