/*
 * Holds the three views of item_home_work_mark_top_view: a SuperTextView, a TextView and a plain
 * View inside a ConstraintLayout root. Both inflate overloads end in bind. bind looks up each view
 * by ID and either returns a fully populated binding or throws, naming the first ID it could not
 * find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class ItemHomeWorkMarkTopViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView settingView;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as plain View, so only base View behaviour such as visibility, background or click
   * handling is reachable without a cast.
   */
  @NonNull
  public final View markHeaderView;

  private ItemHomeWorkMarkTopViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView settingView, @NonNull TextView titleText,
      @NonNull View markHeaderView) {
    this.rootView = rootView;
    this.settingView = settingView;
    this.titleText = titleText;
    this.markHeaderView = markHeaderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkMarkTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkMarkTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams; attaching is left to the addView below,
    // so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.item_home_work_mark_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkMarkTopViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is stv_setting, tv_title, view_mark_header; after a break, id keeps the failing
    // ID for the message built below.
    missingId: {
      id = R.id.stv_setting;
      SuperTextView settingView = rootView.findViewById(id);
      if (settingView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_mark_header;
      View markHeaderView = rootView.findViewById(id);
      if (markHeaderView == null) {
        break missingId;
      }

      return new ItemHomeWorkMarkTopViewBinding((ConstraintLayout) rootView, settingView, titleText,
          markHeaderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
