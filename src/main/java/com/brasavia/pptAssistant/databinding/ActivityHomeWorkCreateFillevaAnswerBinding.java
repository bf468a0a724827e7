/*
 * Gives typed access to the activity_home_work_create_filleva_answer layout: a LinearLayout root
 * and one FillEvaSetAnswerWebView under R.id.mWebView. inflate builds the tree and passes its root
 * to bind. bind does the single lookup and either returns the binding or throws a
 * NullPointerException naming the id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.filleva.view.FillEvaSetAnswerWebView;

public final class ActivityHomeWorkCreateFillevaAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The element under R.id.mWebView must be a FillEvaSetAnswerWebView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FillEvaSetAnswerWebView mWebView;

  private ActivityHomeWorkCreateFillevaAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull FillEvaSetAnswerWebView mWebView) {
    this.rootView = rootView;
    this.mWebView = mWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeWorkCreateFillevaAnswerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeWorkCreateFillevaAnswerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home_work_create_filleva_answer, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeWorkCreateFillevaAnswerBinding bind(@NonNull View rootView) {
    int id = R.id.mWebView;
    FillEvaSetAnswerWebView mWebView = rootView.findViewById(id);
    if (mWebView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout for this cast.
    return new ActivityHomeWorkCreateFillevaAnswerBinding((LinearLayout) rootView, mWebView);
  }
}
