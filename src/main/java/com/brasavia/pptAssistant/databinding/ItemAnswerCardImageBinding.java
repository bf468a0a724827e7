/*
 * Holds the root ConstraintLayout and three ImageViews of R.layout.item_answer_card_image. The
 * inflate overloads build the tree from that layout and hand it to bind. bind looks up the three
 * ids in order and returns a binding only when all three are found; otherwise it throws
 * NullPointerException naming the first absent id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemAnswerCardImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.img_card. The field names in this class differ from the id names, so match
   * each field to its id by the lookups in bind.
   */
  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ImageView cardMarkImage;

  /**
   * Filled from R.id.iv_comment_mark, not from an id that matches the field name.
   */
  @NonNull
  public final ImageView commentMarkImage;

  private ItemAnswerCardImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardImage, @NonNull ImageView cardMarkImage,
      @NonNull ImageView commentMarkImage) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardMarkImage = cardMarkImage;
    this.commentMarkImage = commentMarkImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerCardImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerCardImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned root is the card itself and parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.item_answer_card_image, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent calls addView on null and throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerCardImageBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_card;
      ImageView cardImage = rootView.findViewById(id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.img_card_mark;
      ImageView cardMarkImage = rootView.findViewById(id);
      if (cardMarkImage == null) {
        break missingId;
      }

      id = R.id.iv_comment_mark;
      ImageView commentMarkImage = rootView.findViewById(id);
      if (commentMarkImage == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown after all three lookups succeed.
      return new ItemAnswerCardImageBinding((ConstraintLayout) rootView, cardImage, cardMarkImage,
          commentMarkImage);
    }
    // Reached only by a break, when id still holds the lookup that failed; the message shows its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
