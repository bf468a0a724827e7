/*
 * Binds the item_home_work_school_paper layout, a ConstraintLayout item with a more icon and five
 * text views for grade, subject, teacher, title and type. Its fields are those of the suit paper
 * binding plus the grade, subject and teacher texts, and it reuses the same iv_more, tv_title and
 * tv_type ids. Both inflate overloads create the root and end in bind, which resolves the six
 * children in constructor order and throws on the first missing one.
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

public final class ItemHomeWorkSchoolPaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final TextView gradeText;

  @NonNull
  public final TextView subjectText;

  @NonNull
  public final TextView teacherText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView typeText;

  /**
   * Being private, the constructor can be reached only through bind, which has already
   * null-checked every argument.
   */
  private ItemHomeWorkSchoolPaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moreImage, @NonNull TextView gradeText, @NonNull TextView subjectText,
      @NonNull TextView teacherText, @NonNull TextView titleText, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.moreImage = moreImage;
    this.gradeText = gradeText;
    this.subjectText = subjectText;
    this.teacherText = teacherText;
    this.titleText = titleText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkSchoolPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkSchoolPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_work_school_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkSchoolPaperBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The labelled block lets any failed lookup jump past the return to the shared error code. For
    // example, if tv_grade is absent, the iv_more check passes, id is set to R.id.tv_grade, the
    // break fires, and the message names that id.
    missingId: {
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

      id = R.id.tv_subject;
      TextView subjectText = rootView.findViewById(id);
      if (subjectText == null) {
        break missingId;
      }

      id = R.id.tv_teacher;
      TextView teacherText = rootView.findViewById(id);
      if (teacherText == null) {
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

      return new ItemHomeWorkSchoolPaperBinding((ConstraintLayout) rootView, moreImage, gradeText,
          subjectText, teacherText, titleText, typeText);
    }
    // The name is resolved only on the failure path, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
