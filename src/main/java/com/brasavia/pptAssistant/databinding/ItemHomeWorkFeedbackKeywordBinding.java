/*
 * Binds the layout item_home_work_feedback_keyword, whose root is itself a SuperTextView, so
 * binding needs no child lookup.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

/**
 * root and keyword always refer to the same SuperTextView object, since bind passes the cast
 * rootView for both.
 */
public final class ItemHomeWorkFeedbackKeywordBinding implements ViewBinding {
  @NonNull
  private final SuperTextView root;

  @NonNull
  public final SuperTextView keyword;

  private ItemHomeWorkFeedbackKeywordBinding(@NonNull SuperTextView root,
      @NonNull SuperTextView keyword) {
    this.root = root;
    this.keyword = keyword;
  }

  @Override
  @NonNull
  public SuperTextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeWorkFeedbackKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkFeedbackKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value equal to the SuperTextView itself, and a given
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.item_home_work_feedback_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkFeedbackKeywordBinding bind(@NonNull View rootView) {
    // There is no child id to report here, so a null root throws with the message rootView, and a
    // root of any type other than SuperTextView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SuperTextView keyword = (SuperTextView) rootView;

    return new ItemHomeWorkFeedbackKeywordBinding((SuperTextView) rootView, keyword);
  }
}
