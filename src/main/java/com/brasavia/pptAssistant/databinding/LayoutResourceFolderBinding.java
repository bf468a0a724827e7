/*
 * Wraps the views of the layout_resource_folder layout: a RecyclerView, a SuperTextView, two
 * TextViews and a plain View, all inside a LinearLayout root. The inflate methods create the tree
 * and pass its root to bind, and bind can also be called on a tree that already exists. Each field
 * is set once in the private constructor, so a binding keeps pointing at the same views for its
 * lifetime.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class LayoutResourceFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFolder;

  @NonNull
  public final SuperTextView stvFolderBottomExpand;

  @NonNull
  public final TextView tvFolderTopBack;

  @NonNull
  public final TextView tvFolderTopTitle;

  @NonNull
  public final View viewDriver;

  private LayoutResourceFolderBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvFolder,
      @NonNull SuperTextView stvFolderBottomExpand, @NonNull TextView tvFolderTopBack,
      @NonNull TextView tvFolderTopTitle, @NonNull View viewDriver) {
    this.rootView = rootView;
    this.rvFolder = rvFolder;
    this.stvFolderBottomExpand = stvFolderBottomExpand;
    this.tvFolderTopBack = tvFolderTopBack;
    this.tvFolderTopTitle = tvFolderTopTitle;
    this.viewDriver = viewDriver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResourceFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller has to add
    // the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResourceFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent, when given, only supplies the root's layout parameters. Attaching happens
    // through addView, so the method still holds the new root to pass to bind.
    View root = inflater.inflate(R.layout.layout_resource_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResourceFolderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Views are checked in the order rv_folder, stv_folder_bottom_expand, tv_folder_top_back,
    // tv_folder_top_title, view_driver. If tv_folder_top_back were absent, the first two pass, id
    // is left at tv_folder_top_back, and the break skips the last two.
    missingId: {
      id = R.id.rv_folder;
      RecyclerView rvFolder = (RecyclerView) rootView.findViewById(id);
      if (rvFolder == null) {
        break missingId;
      }

      id = R.id.stv_folder_bottom_expand;
      SuperTextView stvFolderBottomExpand = (SuperTextView) rootView.findViewById(id);
      if (stvFolderBottomExpand == null) {
        break missingId;
      }

      id = R.id.tv_folder_top_back;
      TextView tvFolderTopBack = (TextView) rootView.findViewById(id);
      if (tvFolderTopBack == null) {
        break missingId;
      }

      id = R.id.tv_folder_top_title;
      TextView tvFolderTopTitle = (TextView) rootView.findViewById(id);
      if (tvFolderTopTitle == null) {
        break missingId;
      }

      id = R.id.view_driver;
      // No cast is made here, so a view of any type with this id passes; only its presence is
      // checked.
      View viewDriver = rootView.findViewById(id);
      if (viewDriver == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new LayoutResourceFolderBinding((LinearLayout) rootView, rvFolder,
          stvFolderBottomExpand, tvFolderTopBack, tvFolderTopTitle, viewDriver);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
