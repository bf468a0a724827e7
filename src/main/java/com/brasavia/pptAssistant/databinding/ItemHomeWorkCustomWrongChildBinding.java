/*
 * Holds the ConstraintLayout root of the small layout item_home_work_custom_wrong_child, the
 * TextView questitle and the View view_small_bg. inflate builds the tree and calls bind. bind
 * finds both children by id and, if either lookup returns null, throws naming the first absent
 * one.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

/**
 * Both child fields are non-null in any instance, because bind constructs it only after both
 * lookups succeed.
 */
public final class ItemHomeWorkCustomWrongChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView questitle;

  @NonNull
  public final View viewSmallBg;

  private ItemHomeWorkCustomWrongChildBinding(@NonNull ConstraintLayout root,
      @NonNull TextView questitle, @NonNull View viewSmallBg) {
    this.root = root;
    this.questitle = questitle;
    this.viewSmallBg = viewSmallBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeWorkCustomWrongChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCustomWrongChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the root rather than parent because attachToRoot is false; a given parent
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.item_home_work_custom_wrong_child, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCustomWrongChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.questitle;
      TextView questitle = rootView.findViewById(id);
      if (questitle == null) {
        break missingId;
      }

      id = R.id.view_small_bg;
      View viewSmallBg = rootView.findViewById(id);
      if (viewSmallBg == null) {
        break missingId;
      }

      return new ItemHomeWorkCustomWrongChildBinding((ConstraintLayout) rootView, questitle,
          viewSmallBg);
    }
    // id still holds the lookup that failed, for example R.id.questitle when the first search
    // returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
