/*
 * Holds typed references to the four text views of the popup_more_func layout, whose root is a
 * ShadowLayout. Callers either inflate the layout through one of the inflate overloads, which all
 * end in bind, or hand an already inflated view to bind directly. bind looks up each child by id
 * and builds the object only when every lookup succeeds, so every public field is non-null once an
 * instance exists.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.ShadowLayout;
import com.brasavia.pptAssistant.R;

public final class PopupMoreFuncBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final TextView move;

  @NonNull
  public final TextView remove;

  @NonNull
  public final TextView rename;

  @NonNull
  public final TextView share;

  /**
   * Private so that instances come only from bind, which has already checked that none of the
   * arguments is null.
   */
  private PopupMoreFuncBinding(@NonNull ShadowLayout rootView, @NonNull TextView move,
      @NonNull TextView remove, @NonNull TextView rename, @NonNull TextView share) {
    this.rootView = rootView;
    this.move = move;
    this.remove = remove;
    this.rename = rename;
    this.share = share;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMoreFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMoreFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it, and
    // attaching is left to the next step; attachToParent true therefore needs a non-null parent,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.popup_more_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMoreFuncBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.stv_move;
      TextView move = (TextView) rootView.findViewById(id);
      if (move == null) {
        break missingId;
      }

      id = R.id.stv_remove;
      TextView remove = (TextView) rootView.findViewById(id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.stv_rename;
      TextView rename = (TextView) rootView.findViewById(id);
      if (rename == null) {
        break missingId;
      }

      id = R.id.stv_share;
      TextView share = (TextView) rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a missing child is reported
      // before a root of the wrong type fails with ClassCastException.
      return new PopupMoreFuncBinding((ShadowLayout) rootView, move, remove, rename, share);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
