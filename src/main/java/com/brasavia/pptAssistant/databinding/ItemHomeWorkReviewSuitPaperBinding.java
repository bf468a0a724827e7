/*
 * Holds the more icon and the title and type texts of the item_home_work_review_suit_paper layout,
 * rooted in a ConstraintLayout. Callers get an instance through inflate, which creates the root
 * and calls bind, or by calling bind on a root they already have. bind resolves the three children
 * in order and either returns the filled holder or throws, naming the first absent id.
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

public final class ItemHomeWorkReviewSuitPaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView typeText;

  private ItemHomeWorkReviewSuitPaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moreImage, @NonNull TextView titleText, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.moreImage = moreImage;
    this.titleText = titleText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkReviewSuitPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkReviewSuitPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so that the returned view is the layout root, not the
    // parent. Attaching, when asked for, is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_work_review_suit_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkReviewSuitPaperBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.iv_more;
      // findViewById takes the ImageView type from the assignment, so a view with this id of an
      // unrelated type fails with a ClassCastException rather than producing null.
      ImageView moreImage = rootView.findViewById(id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView typeText = rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      return new ItemHomeWorkReviewSuitPaperBinding((ConstraintLayout) rootView, moreImage,
          titleText, typeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
