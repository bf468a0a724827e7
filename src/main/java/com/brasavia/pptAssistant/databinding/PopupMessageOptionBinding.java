/*
 * Binds R.layout.popup_message_option: a RelativeLayout root with a constraintlayout Group
 * (group_copy), two plain Views (line_1, line_2) and three TextViews (tv_copy, tv_forward,
 * tv_multi_choice). Construction goes through bind, which fetches these six ids in that order.
 * bind either returns the filled binding or throws a NullPointerException for the first absent id.
 * Each inflate overload first builds the tree, optionally attaches it to the parent, then binds.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class PopupMessageOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Group copyGroup;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final TextView forwardText;

  @NonNull
  public final TextView multiChoiceText;

  private PopupMessageOptionBinding(@NonNull RelativeLayout rootView, @NonNull Group copyGroup,
      @NonNull View line1, @NonNull View line2, @NonNull TextView copyText,
      @NonNull TextView forwardText, @NonNull TextView multiChoiceText) {
    this.rootView = rootView;
    this.copyGroup = copyGroup;
    this.line1 = line1;
    this.line2 = line2;
    this.copyText = copyText;
    this.forwardText = forwardText;
    this.multiChoiceText = multiChoiceText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMessageOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMessageOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attachment, if asked, is
    // the addView that follows, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_message_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMessageOptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.group_copy;
      Group copyGroup = rootView.findViewById(id);
      if (copyGroup == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView copyText = rootView.findViewById(id);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.tv_forward;
      TextView forwardText = rootView.findViewById(id);
      if (forwardText == null) {
        break missingId;
      }

      id = R.id.tv_multi_choice;
      TextView multiChoiceText = rootView.findViewById(id);
      if (multiChoiceText == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or the cast throws ClassCastException.
      return new PopupMessageOptionBinding((RelativeLayout) rootView, copyGroup, line1, line2,
          copyText, forwardText, multiChoiceText);
    }
    // For example, if tv_forward is absent, group_copy, line_1, line_2 and tv_copy pass,
    // tv_forward breaks out, and tv_multi_choice is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
