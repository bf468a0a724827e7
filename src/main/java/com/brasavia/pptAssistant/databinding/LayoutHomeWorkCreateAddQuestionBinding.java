/*
 * Inflates layout_home_work_create_add_question straight into a required parent and binds against
 * that parent, exposing a SuperTextView and a TextView under it. There is no detached variant. The
 * layout's views become children of parent, and getRoot returns parent itself.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class LayoutHomeWorkCreateAddQuestionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SuperTextView stvScore;

  @NonNull
  public final TextView tvSetAnswerSheet;

  private LayoutHomeWorkCreateAddQuestionBinding(@NonNull View rootView,
      @NonNull SuperTextView stvScore, @NonNull TextView tvSetAnswerSheet) {
    this.rootView = rootView;
    this.stvScore = stvScore;
    this.tvSetAnswerSheet = tvSetAnswerSheet;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkCreateAddQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, so a null parent fails with the message parent before anything is inflated,
    // despite the NonNull annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent.
    inflater.inflate(R.layout.layout_home_work_create_add_question, parent);
    // Binds parent rather than a new root, because the views now live under it. findViewById
    // searches parent and everything below it.
    return bind(parent);
  }

  @NonNull
  public static LayoutHomeWorkCreateAddQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stv_score;
      SuperTextView stvScore = rootView.findViewById(id);
      if (stvScore == null) {
        break missingId;
      }

      id = R.id.tv_set_answer_sheet;
      TextView tvSetAnswerSheet = rootView.findViewById(id);
      if (tvSetAnswerSheet == null) {
        break missingId;
      }

      // rootView is stored as a plain View without a cast, so any parent type is accepted.
      return new LayoutHomeWorkCreateAddQuestionBinding(rootView, stvScore, tvSetAnswerSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
