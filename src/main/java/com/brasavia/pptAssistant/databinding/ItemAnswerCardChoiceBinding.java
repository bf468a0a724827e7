/*
 * Gives typed access to a choice item in an answer card: a RelativeLayout root holding a result
 * ImageView and a choice TextView. inflate builds the tree from R.layout.item_answer_card_choice
 * and passes it to bind. bind checks img_choice_result, then tv_choice, and throws on the first
 * one missing.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemAnswerCardChoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgChoiceResult;

  @NonNull
  public final TextView tvChoice;

  /**
   * Private, so a holder exists only after both children have been found.
   */
  private ItemAnswerCardChoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgChoiceResult, @NonNull TextView tvChoice) {
    this.rootView = rootView;
    this.imgChoiceResult = imgChoiceResult;
    this.tvChoice = tvChoice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerCardChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerCardChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is attached in the next step, and only when
    // attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.item_answer_card_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerCardChoiceBinding bind(@NonNull View rootView) {
    int id;
    // If img_choice_result is missing, id still holds R.id.img_choice_result at the break, so the
    // message names it and tv_choice is not looked up.
    missingId: {
      id = R.id.img_choice_result;
      ImageView imgChoiceResult = rootView.findViewById(id);
      if (imgChoiceResult == null) {
        break missingId;
      }

      id = R.id.tv_choice;
      TextView tvChoice = rootView.findViewById(id);
      if (tvChoice == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemAnswerCardChoiceBinding((RelativeLayout) rootView, imgChoiceResult, tvChoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
