/*
 * Wraps the item_share_select_school_textbook layout, whose root is itself a single TextView, so
 * the holder needs no child lookups. inflate and inflateWithParent inflate that TextView and pass
 * it to bind, which casts it and stores it twice.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemShareSelectSchoolTextbookBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private ItemShareSelectSchoolTextbookBinding(@NonNull TextView rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareSelectSchoolTextbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ItemShareSelectSchoolTextbookBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View itemView = inflater.inflate(R.layout.item_share_select_school_textbook, parent, false);
    if (attachToParent) {
      parent.addView(itemView);
    }
    return bind(itemView);
  }

  @NonNull
  public static ItemShareSelectSchoolTextbookBinding bind(@NonNull View rootView) {
    // With no ids to look up, a null root is the only failure checked here; a root that is not a
    // TextView fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    // rootView and textView end up as the same TextView.
    return new ItemShareSelectSchoolTextbookBinding((TextView) rootView, textView);
  }
}
