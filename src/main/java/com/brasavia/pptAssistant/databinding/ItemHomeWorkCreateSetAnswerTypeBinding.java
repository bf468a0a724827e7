/*
 * Binds a layout whose root is itself the only bound view, a SuperTextView, so bind does no id
 * lookup and simply casts the root.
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

public final class ItemHomeWorkCreateSetAnswerTypeBinding implements ViewBinding {
  @NonNull
  private final SuperTextView rootView;

  @NonNull
  public final SuperTextView stvSettingDisplay;

  private ItemHomeWorkCreateSetAnswerTypeBinding(@NonNull SuperTextView rootView,
      @NonNull SuperTextView stvSettingDisplay) {
    this.rootView = rootView;
    this.stvSettingDisplay = stvSettingDisplay;
  }

  @Override
  @NonNull
  public SuperTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkCreateSetAnswerTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCreateSetAnswerTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_home_work_create_set_answer_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCreateSetAnswerTypeBinding bind(@NonNull View rootView) {
    // Here no findViewById call would fail on a null root, and casting null succeeds, so without
    // this check a binding with null fields would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // stvSettingDisplay and getRoot() return the same object; a root of any other type throws
    // ClassCastException here.
    SuperTextView stvSettingDisplay = (SuperTextView) rootView;

    return new ItemHomeWorkCreateSetAnswerTypeBinding((SuperTextView) rootView, stvSettingDisplay);
  }
}
