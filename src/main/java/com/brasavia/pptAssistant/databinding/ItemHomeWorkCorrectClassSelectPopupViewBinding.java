/*
 * Wraps the item_home_work_correct_class_select_popup_view layout, whose root is itself the
 * RecyclerView, so rootView and list hold the same object. inflate creates the view, attached or
 * detached, and bind casts whatever view it receives.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

/**
 * item_home_work_correct_class_select_popup_view.xml
 */
public final class ItemHomeWorkCorrectClassSelectPopupViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  private ItemHomeWorkCorrectClassSelectPopupViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkCorrectClassSelectPopupViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCorrectClassSelectPopupViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_work_correct_class_select_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCorrectClassSelectPopupViewBinding bind(@NonNull View rootView) {
    // This explicit check exists because no child lookup runs that would fail first; a null root
    // throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no findViewById here because the root is the list; a root that is not a
    // RecyclerView throws ClassCastException.
    RecyclerView list = (RecyclerView) rootView;

    return new ItemHomeWorkCorrectClassSelectPopupViewBinding((RecyclerView) rootView, list);
  }
}
