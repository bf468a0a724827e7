/*
 * Binds the item_home_work_school_paper_textbook layout: a ConstraintLayout root with a nested
 * cover ConstraintLayout and cover image, a more icon, grade, subject, title and type texts, and
 * two labels. bind resolves the nine children in constructor order, stops at the first absent one
 * and reports its id in a NullPointerException. Both inflate overloads inflate the layout and pass
 * the root to bind, so every instance comes from bind.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemHomeWorkSchoolPaperTextbookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * coverLayout is a child looked up by cl_cover and is a separate object from the root, even
   * though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout coverLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final TextView gradeText;

  @NonNull
  public final TextView labelText;

  /**
   * The view with id tv_label2 must be an AppCompatTextView or a subclass of it; otherwise the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView label2Text;

  @NonNull
  public final TextView subjectText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView typeText;

  private ItemHomeWorkSchoolPaperTextbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coverLayout, @NonNull ImageView coverImage,
      @NonNull ImageView moreImage, @NonNull TextView gradeText, @NonNull TextView labelText,
      @NonNull AppCompatTextView label2Text, @NonNull TextView subjectText,
      @NonNull TextView titleText, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.coverLayout = coverLayout;
    this.coverImage = coverImage;
    this.moreImage = moreImage;
    this.gradeText = gradeText;
    this.labelText = labelText;
    this.label2Text = label2Text;
    this.subjectText = subjectText;
    this.titleText = titleText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkSchoolPaperTextbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkSchoolPaperTextbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater apply the parent's layout params
    // to the root. parent must be non-null when attachToParent is true, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.item_home_work_school_paper_textbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkSchoolPaperTextbookBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.cl_cover;
      ConstraintLayout coverLayout = rootView.findViewById(id);
      if (coverLayout == null) {
        break missingId;
      }

      // The cover image lookup searches the whole root, not just coverLayout, so iv_cover is found
      // wherever it sits in the tree.
      id = R.id.iv_cover;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreImage = rootView.findViewById(id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView gradeText = rootView.findViewById(id);
      if (gradeText == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      AppCompatTextView label2Text = rootView.findViewById(id);
      if (label2Text == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView subjectText = rootView.findViewById(id);
      if (subjectText == null) {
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

      // The root cast requires a ConstraintLayout root. The arguments follow the constructor's
      // order exactly; swapping two same-typed ones, such as titleText and typeText, would compile
      // but bind the wrong views.
      return new ItemHomeWorkSchoolPaperTextbookBinding((ConstraintLayout) rootView, coverLayout,
          coverImage, moreImage, gradeText, labelText, label2Text, subjectText, titleText, typeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
