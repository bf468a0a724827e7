/*
 * Binds R.layout.item_answer_card_multi_choice, whose RelativeLayout root holds a result ImageView
 * and a TextView. Callers either inflate through one of the two inflate methods, which pass the
 * new tree to bind, or call bind on a tree they already have. bind checks both ids in order and
 * throws NullPointerException with the resource name of the first one it cannot find.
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

public final class ItemAnswerCardMultiChoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgMultiChoiceResult;

  @NonNull
  public final TextView tvMultiChoice;

  private ItemAnswerCardMultiChoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgMultiChoiceResult, @NonNull TextView tvMultiChoice) {
    this.rootView = rootView;
    this.imgMultiChoiceResult = imgMultiChoiceResult;
    this.tvMultiChoice = tvMultiChoice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerCardMultiChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerCardMultiChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the card itself; attaching is a separate,
    // optional step below.
    View root = inflater.inflate(R.layout.item_answer_card_multi_choice, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerCardMultiChoiceBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The image id is checked before the text id, which sets which name the error reports when
      // both are absent.
      id = R.id.img_multi_choice_result;
      ImageView imgMultiChoiceResult = rootView.findViewById(id);
      if (imgMultiChoiceResult == null) {
        break missingId;
      }

      id = R.id.tv_multi_choice;
      TextView tvMultiChoice = rootView.findViewById(id);
      if (tvMultiChoice == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other type throws
      // ClassCastException at this point.
      return new ItemAnswerCardMultiChoiceBinding((RelativeLayout) rootView, imgMultiChoiceResult,
          tvMultiChoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the failed lookup, and getResourceName turns it into a readable name for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
