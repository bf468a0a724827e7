/*
 * Wraps the item_share_tag layout, whose root is a single SuperTextView from the com.coorchice
 * library, so bind performs no id lookups. Both inflate paths end in bind, which casts the root
 * and stores it as both rootView and tagView.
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

public final class ItemShareTagBinding implements ViewBinding {
  @NonNull
  private final SuperTextView rootView;

  @NonNull
  public final SuperTextView tagView;

  private ItemShareTagBinding(@NonNull SuperTextView rootView, @NonNull SuperTextView tagView) {
    this.rootView = rootView;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public SuperTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ItemShareTagBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent only supplies layout params here; attaching is left to the addView call.
    View itemView = inflater.inflate(R.layout.item_share_tag, parent, false);
    if (attachToParent) {
      parent.addView(itemView);
    }
    return bind(itemView);
  }

  @NonNull
  public static ItemShareTagBinding bind(@NonNull View rootView) {
    // A null root is the only checked failure; a root of another type throws ClassCastException at
    // the SuperTextView cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SuperTextView tagView = (SuperTextView) rootView;

    return new ItemShareTagBinding((SuperTextView) rootView, tagView);
  }
}
