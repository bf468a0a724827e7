/*
 * Binds the activity_select_ppt layout into a holder of six required views under a
 * ConstraintLayout root. They are a Guideline, a retry FrameLayout, a CommonHeadView header, two
 * TextViews and a white board FrameLayout. Both inflate overloads defer to bind, which also works
 * on a tree inflated elsewhere. bind resolves the ids one after another and either returns a
 * complete holder or throws naming the first absent id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

public final class ActivitySelectPptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names differ from the ids: guideline comes from guideline3, firstTextView from textView5
   * and secondTextView from textView6. When tracing a field into the layout, search by the id, not
   * the field name.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final FrameLayout retryLayout;

  @NonNull
  public final CommonHeadView headView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final FrameLayout whiteBoardLayout;

  private ActivitySelectPptBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull FrameLayout retryLayout, @NonNull CommonHeadView headView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull FrameLayout whiteBoardLayout) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.retryLayout = retryLayout;
    this.headView = headView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.whiteBoardLayout = whiteBoardLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the view is added to the parent before bind runs. A bind failure
    // therefore still leaves the inflated tree inside the parent.
    View root = inflater.inflate(R.layout.activity_select_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPptBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // Guideline is a View subclass from the ConstraintLayout library, so findViewById returns it
      // like any other widget.
      id = R.id.guideline3;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.retry;
      FrameLayout retryLayout = rootView.findViewById(id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView headView = rootView.findViewById(id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView firstTextView = rootView.findViewById(id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView secondTextView = rootView.findViewById(id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.white_board;
      FrameLayout whiteBoardLayout = rootView.findViewById(id);
      if (whiteBoardLayout == null) {
        break missingId;
      }

      // All six lookups must succeed before this line is reached. With five present and
      // white_board missing, the throw below names white_board and no holder is made.
      return new ActivitySelectPptBinding((ConstraintLayout) rootView, guideline, retryLayout,
          headView, firstTextView, secondTextView, whiteBoardLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
