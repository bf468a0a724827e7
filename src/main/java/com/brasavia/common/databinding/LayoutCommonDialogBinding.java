/*
 * Binds the layout_common_dialog layout, whose ShadowLayout root holds title and message texts,
 * cancel and two confirm texts, two plain views and a constraint Group. inflate builds the tree,
 * optionally attaches it, and calls bind. bind looks up the eight child views by id in a fixed
 * order and passes them, with the root, to the private constructor. Callers reach the views only
 * through the public final fields; the binding holds no other state.
 */
package com.brasavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.R;
import com.brasavia.common.view.ShadowLayout;

public final class LayoutCommonDialogBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView confirm2;

  /**
   * A ConstraintLayout Group is itself a View subclass, so it is looked up like any child, and its
   * id must be present under the root or bind fails.
   */
  @NonNull
  public final Group groupBottom;

  /**
   * Held as plain View, so any view class under this id passes the lookup; it can fail only by
   * being absent.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private LayoutCommonDialogBinding(@NonNull ShadowLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull TextView confirm2, @NonNull Group groupBottom,
      @NonNull View line, @NonNull View line2, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.confirm2 = confirm2;
    this.groupBottom = groupBottom;
    this.line = line;
    this.line2 = line2;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container to resolve its layout params against and is
    // not attached; the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.confirm2;
      TextView confirm2 = rootView.findViewById(id);
      if (confirm2 == null) {
        break missingId;
      }

      id = R.id.group_bottom;
      Group groupBottom = rootView.findViewById(id);
      if (groupBottom == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The id is tv_Title with a capital T, distinct from tv_title in
      // LayoutCommonHeadViewBinding. Resource ids are case-sensitive, so renaming one does not
      // affect the other.
      id = R.id.tv_Title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ShadowLayout; any other root type throws
      // ClassCastException, but only after all eight lookups succeed.
      return new LayoutCommonDialogBinding((ShadowLayout) rootView, cancel, confirm, confirm2,
          groupBottom, line, line2, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
