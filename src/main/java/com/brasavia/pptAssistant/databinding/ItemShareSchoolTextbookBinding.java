/*
 * Binds the item_share_school_textbook layout, whose ConstraintLayout root holds two ImageViews
 * and a TextView, into a holder with one final field per child. inflate and inflateWithParent
 * inflate the layout and hand the root to bind; bind can also be called on an existing view.
 * Lookups run imv_icon, imv_next, tv_textbook_title in that order, and the first one not found
 * stops the build with an exception naming its id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemShareSchoolTextbookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvIcon;

  @NonNull
  public final ImageView imvNext;

  @NonNull
  public final TextView tvTextbookTitle;

  private ItemShareSchoolTextbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvIcon, @NonNull ImageView imvNext, @NonNull TextView tvTextbookTitle) {
    this.rootView = rootView;
    this.imvIcon = imvIcon;
    this.imvNext = imvNext;
    this.tvTextbookTitle = tvTextbookTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareSchoolTextbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ItemShareSchoolTextbookBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params; attaching happens through addView and only when requested.
    View itemView = inflater.inflate(R.layout.item_share_school_textbook, parent, false);
    if (attachToParent) {
      parent.addView(itemView);
    }
    return bind(itemView);
  }

  @NonNull
  public static ItemShareSchoolTextbookBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break leaves the failing id in id for the message
    // below.
    missingId: {
      id = R.id.imv_icon;
      ImageView imvIcon = (ImageView) rootView.findViewById(id);
      if (imvIcon == null) {
        break missingId;
      }

      id = R.id.imv_next;
      ImageView imvNext = (ImageView) rootView.findViewById(id);
      if (imvNext == null) {
        break missingId;
      }

      id = R.id.tv_textbook_title;
      TextView tvTextbookTitle = (TextView) rootView.findViewById(id);
      if (tvTextbookTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemShareSchoolTextbookBinding((ConstraintLayout) rootView, imvIcon, imvNext,
          tvTextbookTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
