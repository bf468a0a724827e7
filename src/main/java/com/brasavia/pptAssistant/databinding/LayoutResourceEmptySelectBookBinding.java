/*
 * Gives typed access to the views of the layout_resource_empty_select_book layout: an icon image,
 * a SuperTextView and three TextViews under a ConstraintLayout root. Both inflate methods build
 * the tree and hand its root to bind, and bind can also be called on a tree that was inflated
 * elsewhere. bind finds each child by id and returns a binding whose references never change, or
 * throws naming the first id it could not find.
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

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class LayoutResourceEmptySelectBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final SuperTextView stvBlueSelect;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  private LayoutResourceEmptySelectBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull SuperTextView stvBlueSelect, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2, @NonNull TextView tvTitle3) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.stvBlueSelect = stvBlueSelect;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResourceEmptySelectBookBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container, so its layout_
    // attributes take effect only once the caller adds it with parameters of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResourceEmptySelectBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the layout parameters built from the
    // parent, and it still returns the layout's root rather than the parent. attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_resource_empty_select_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResourceEmptySelectBookBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The first null lookup leaves the block, so later ids go unchecked. A view of the wrong type
    // throws ClassCastException at its cast.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.stv_blue_select;
      SuperTextView stvBlueSelect = (SuperTextView) rootView.findViewById(id);
      if (stvBlueSelect == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      TextView tvTitle1 = (TextView) rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = (TextView) rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title_3;
      TextView tvTitle3 = (TextView) rootView.findViewById(id);
      if (tvTitle3 == null) {
        break missingId;
      }

      // Binding a root that is not a ConstraintLayout throws here, after every lookup has passed.
      return new LayoutResourceEmptySelectBookBinding((ConstraintLayout) rootView, ivIcon,
          stvBlueSelect, tvTitle1, tvTitle2, tvTitle3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
