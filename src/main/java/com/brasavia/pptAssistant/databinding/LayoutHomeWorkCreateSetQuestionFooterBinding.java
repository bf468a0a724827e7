/*
 * Binds the one-view footer layout used when setting questions. inflate adds the layout's contents
 * into the given parent and binds that parent, so the footer's text view must be found somewhere
 * beneath it; bind fails with a NullPointerException naming tv_set_answer_sheet when it is not.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class LayoutHomeWorkCreateSetQuestionFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvSetAnswerSheet;

  private LayoutHomeWorkCreateSetQuestionFooterBinding(@NonNull View rootView,
      @NonNull TextView tvSetAnswerSheet) {
    this.rootView = rootView;
    this.tvSetAnswerSheet = tvSetAnswerSheet;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkCreateSetQuestionFooterBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_home_work_create_set_question_footer, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutHomeWorkCreateSetQuestionFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_set_answer_sheet;
      TextView tvSetAnswerSheet = (TextView) rootView.findViewById(id);
      if (tvSetAnswerSheet == null) {
        break missingId;
      }

      return new LayoutHomeWorkCreateSetQuestionFooterBinding(rootView, tvSetAnswerSheet);
    }
    // Reached only through the break, so id still holds the single looked-up id; getResourceName
    // throws Resources.NotFoundException if the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
