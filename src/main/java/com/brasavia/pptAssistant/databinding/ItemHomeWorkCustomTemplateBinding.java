/*
 * Holds typed references to the root and five children of the layout
 * item_home_work_custom_template: an ImageView, a SuperTextView, two TextViews and a plain View.
 * Construction passes through bind, whether it is called directly or from inflate. bind checks the
 * children in the order iv_more, stv_use, tv_template_name, tv_template_time, view_top and stops
 * at the first one it cannot find.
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

public final class ItemHomeWorkCustomTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final SuperTextView stvUse;

  @NonNull
  public final TextView tvTemplateName;

  @NonNull
  public final TextView tvTemplateTime;

  @NonNull
  public final View viewTop;

  private ItemHomeWorkCustomTemplateBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivMore, @NonNull SuperTextView stvUse, @NonNull TextView tvTemplateName,
      @NonNull TextView tvTemplateTime, @NonNull View viewTop) {
    this.root = root;
    this.ivMore = ivMore;
    this.stvUse = stvUse;
    this.tvTemplateName = tvTemplateName;
    this.tvTemplateTime = tvTemplateTime;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeWorkCustomTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCustomTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value equal to the new root that bind expects, and a
    // non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.item_home_work_custom_template, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCustomTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Every check below breaks to the throw with id naming the missing view, so each lookup must
    // stay paired with its id assignment: if tv_template_name is absent, the message names
    // R.id.tv_template_name even though iv_more and stv_use were found.
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.stv_use;
      SuperTextView stvUse = rootView.findViewById(id);
      if (stvUse == null) {
        break missingId;
      }

      id = R.id.tv_template_name;
      TextView tvTemplateName = rootView.findViewById(id);
      if (tvTemplateName == null) {
        break missingId;
      }

      id = R.id.tv_template_time;
      TextView tvTemplateTime = rootView.findViewById(id);
      if (tvTemplateTime == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast relies on the layout's top element being a ConstraintLayout; any other type
      // raises ClassCastException here.
      return new ItemHomeWorkCustomTemplateBinding((ConstraintLayout) rootView, ivMore, stvUse,
          tvTemplateName, tvTemplateTime, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
