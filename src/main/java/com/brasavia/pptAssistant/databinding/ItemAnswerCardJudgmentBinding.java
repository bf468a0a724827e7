/*
 * Binds the judgment answer-card layout, R.layout.item_answer_card_judgment: a RelativeLayout root
 * with one ImageView and one TextView. The inflate overloads create the tree and pass it to bind.
 * bind finds both children by id and either returns the finished binding or throws
 * NullPointerException naming the first child it could not find.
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

public final class ItemAnswerCardJudgmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgJudgmentResult;

  @NonNull
  public final TextView tvJudgment;

  private ItemAnswerCardJudgmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgJudgmentResult, @NonNull TextView tvJudgment) {
    this.rootView = rootView;
    this.imgJudgmentResult = imgJudgmentResult;
    this.tvJudgment = tvJudgment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerCardJudgmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload inflates without a container, so the root's layout attributes wait
    // until the row is placed in one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerCardJudgmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the card root; parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.item_answer_card_judgment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerCardJudgmentBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The image is looked up first, so if both views are absent the error names
      // img_judgment_result.
      id = R.id.img_judgment_result;
      ImageView imgJudgmentResult = rootView.findViewById(id);
      if (imgJudgmentResult == null) {
        break missingId;
      }

      id = R.id.tv_judgment;
      TextView tvJudgment = rootView.findViewById(id);
      if (tvJudgment == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException, even when
      // both children were found.
      return new ItemAnswerCardJudgmentBinding((RelativeLayout) rootView, imgJudgmentResult,
          tvJudgment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
