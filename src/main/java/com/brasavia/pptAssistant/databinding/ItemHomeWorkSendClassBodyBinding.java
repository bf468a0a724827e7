/*
 * Wraps the item_home_work_send_class_body layout so callers reach its views through typed final
 * fields. An instance comes from inflate, which creates the layout and hands its root to bind, or
 * from bind on a root that already exists; getRoot returns that root so it can be added to a
 * container. bind checks the child views in a fixed order and throws before constructing anything
 * if one is absent, so each field of a built instance is non-null.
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

public final class ItemHomeWorkSendClassBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout body;

  @NonNull
  public final ImageView ivBody;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final View view;

  private ItemHomeWorkSendClassBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout body, @NonNull ImageView ivBody, @NonNull TextView tvBody,
      @NonNull TextView tvNum, @NonNull View view) {
    this.rootView = rootView;
    this.body = body;
    this.ivBody = ivBody;
    this.tvBody = tvBody;
    this.tvNum = tvNum;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkSendClassBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root is detached and the caller must add
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkSendClassBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root rather than parent; attaching,
    // when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.item_home_work_send_class_body, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkSendClassBodyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // body is the root itself, not a child, and the cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      ConstraintLayout body = (ConstraintLayout) rootView;

      id = R.id.iv_body;
      ImageView ivBody = rootView.findViewById(id);
      if (ivBody == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = rootView.findViewById(id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new ItemHomeWorkSendClassBodyBinding((ConstraintLayout) rootView, body, ivBody, tvBody,
          tvNum, view);
    }
    // id still holds the lookup that failed, e.g. R.id.tv_body when iv_body was found but tv_body
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
