/*
 * Binds the item_home_work_correct_mark_view layout to typed fields: a function Group, half-pair,
 * right and wrong ImageViews, a correct text view and a line view. inflate creates the root under
 * an optional parent and hands it to bind, which checks the six IDs in a fixed order and stops at
 * the first one not found. The root must be a ConstraintLayout, because bind casts it and getRoot
 * returns that type. The fields are final and set only in the private constructor, so the views a
 * binding holds never change.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

/**
 * item_home_work_correct_mark_view.xml
 */
public final class ItemHomeWorkCorrectMarkViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group functionGroup;

  @NonNull
  public final ImageView halfPairIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView wrongIcon;

  @NonNull
  public final TextView correctText;

  @NonNull
  public final View line;

  private ItemHomeWorkCorrectMarkViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group functionGroup, @NonNull ImageView halfPairIcon, @NonNull ImageView rightIcon,
      @NonNull ImageView wrongIcon, @NonNull TextView correctText, @NonNull View line) {
    this.rootView = rootView;
    this.functionGroup = functionGroup;
    this.halfPairIcon = halfPairIcon;
    this.rightIcon = rightIcon;
    this.wrongIcon = wrongIcon;
    this.correctText = correctText;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkCorrectMarkViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the form for a detached root; it never touches a parent, so it cannot reach the
    // addView call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCorrectMarkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here matters: if attachToParent went straight through, the inflater would
    // attach the root, and addView below would then try to add it a second time.
    View root = inflater.inflate(R.layout.item_home_work_correct_mark_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCorrectMarkViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported: with both img_right and
      // tv_correct absent, id is R.id.img_right when the block exits, so that name appears in the
      // message.
      id = R.id.group_function;
      Group functionGroup = rootView.findViewById(id);
      if (functionGroup == null) {
        break missingId;
      }

      id = R.id.img_half_pair;
      ImageView halfPairIcon = rootView.findViewById(id);
      if (halfPairIcon == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.img_wrong;
      ImageView wrongIcon = rootView.findViewById(id);
      if (wrongIcon == null) {
        break missingId;
      }

      id = R.id.tv_correct;
      TextView correctText = rootView.findViewById(id);
      if (correctText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      return new ItemHomeWorkCorrectMarkViewBinding((ConstraintLayout) rootView, functionGroup,
          halfPairIcon, rightIcon, wrongIcon, correctText, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
