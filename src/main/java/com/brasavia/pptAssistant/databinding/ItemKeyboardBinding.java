/*
 * Binds the item_keyboard layout, whose RelativeLayout root holds one TextView at tv_char. inflate
 * inflates the layout and calls bind, which casts the root and looks up that single child. If the
 * child is missing, bind throws with its resource name.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemKeyboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, since bind fills both from the one root cast to
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvChar;

  private ItemKeyboardBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rootLayout,
      @NonNull TextView tvChar) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvChar = tvChar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   * Otherwise parent only shapes the root's layout params.
   */
  @NonNull
  public static ItemKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyboardBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a RelativeLayout fails here before
    // tv_char is searched.
    RelativeLayout rootLayout = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_char;
      TextView tvChar = (TextView) rootView.findViewById(id);
      if (tvChar == null) {
        break missingId;
      }

      return new ItemKeyboardBinding((RelativeLayout) rootView, rootLayout, tvChar);
    }
    // Reached only when tv_char is absent; its resource name is placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
