/*
 * Binds the item_home_work_review_full_header layout: a RelativeLayout root whose only looked-up
 * child is the student name text. inflate builds the root and hands it to bind, which finds that
 * text by id or throws a NullPointerException naming the id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemHomeWorkReviewFullHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView studentNameText;

  private ItemHomeWorkReviewFullHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView studentNameText) {
    this.rootView = rootView;
    this.studentNameText = studentNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkReviewFullHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkReviewFullHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_work_review_full_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkReviewFullHeaderBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      // findViewById searches the whole subtree under rootView, including rootView itself, so the
      // text view may sit at any depth in the layout.
      id = R.id.tv_student_name;
      TextView studentNameText = rootView.findViewById(id);
      if (studentNameText == null) {
        break missingId;
      }

      return new ItemHomeWorkReviewFullHeaderBinding((RelativeLayout) rootView, studentNameText);
    }
    // getResourceName gives the full resource name of the missing id for the message. This path is
    // reached only when the name text lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
