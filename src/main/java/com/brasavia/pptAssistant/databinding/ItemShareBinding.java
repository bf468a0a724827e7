/*
 * Holds typed references to the views of the item_share layout: a LinearLayout root with an
 * ImageView, three nested LinearLayouts, eight TextViews and one plain View. A caller either
 * inflates the layout through inflate or inflateWithParent, both of which end in bind, or passes
 * an already inflated view straight to bind. bind looks up each child by id in a fixed order and
 * builds the immutable holder only when every lookup succeeds. The first missing id aborts with an
 * exception naming that id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llNoSee;

  @NonNull
  public final LinearLayout llNoUnderstand;

  @NonNull
  public final LinearLayout llUnderstand;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLookTime;

  @NonNull
  public final TextView tvNoSeeNum;

  @NonNull
  public final TextView tvNoUnderstandNum;

  @NonNull
  public final TextView tvShareClass;

  @NonNull
  public final TextView tvShareFrom;

  @NonNull
  public final TextView tvShareName;

  @NonNull
  public final TextView tvUnderstandNum;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup
   * returned a non-null view.
   */
  private ItemShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMore,
      @NonNull LinearLayout llNoSee, @NonNull LinearLayout llNoUnderstand,
      @NonNull LinearLayout llUnderstand, @NonNull TextView tvDate, @NonNull TextView tvLookTime,
      @NonNull TextView tvNoSeeNum, @NonNull TextView tvNoUnderstandNum,
      @NonNull TextView tvShareClass, @NonNull TextView tvShareFrom, @NonNull TextView tvShareName,
      @NonNull TextView tvUnderstandNum, @NonNull View view) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.llNoSee = llNoSee;
    this.llNoUnderstand = llNoUnderstand;
    this.llUnderstand = llUnderstand;
    this.tvDate = tvDate;
    this.tvLookTime = tvLookTime;
    this.tvNoSeeNum = tvNoSeeNum;
    this.tvNoUnderstandNum = tvNoUnderstandNum;
    this.tvShareClass = tvShareClass;
    this.tvShareFrom = tvShareFrom;
    this.tvShareName = tvShareName;
    this.tvUnderstandNum = tvUnderstandNum;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ItemShareBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. attachToRoot stays false,
    // so inflate returns the item root rather than the parent, and attaching is left to the
    // addView below.
    View itemView = inflater.inflate(R.layout.item_share, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it may be null only when attachToParent is false.
      parent.addView(itemView);
    }
    return bind(itemView);
  }

  @NonNull
  public static ItemShareBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that failed, which the
    // exception message reports.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw at the end; falling through
    // to the return is the only way to succeed.
    missingId: {
      id = R.id.iv_more;
      // If a view with this id exists but is not an ImageView, this cast throws ClassCastException
      // instead of the missing-view exception.
      ImageView ivMore = (ImageView) rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_no_see;
      LinearLayout llNoSee = (LinearLayout) rootView.findViewById(id);
      if (llNoSee == null) {
        break missingId;
      }

      id = R.id.ll_no_understand;
      LinearLayout llNoUnderstand = (LinearLayout) rootView.findViewById(id);
      if (llNoUnderstand == null) {
        break missingId;
      }

      id = R.id.ll_understand;
      LinearLayout llUnderstand = (LinearLayout) rootView.findViewById(id);
      if (llUnderstand == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_look_time;
      TextView tvLookTime = (TextView) rootView.findViewById(id);
      if (tvLookTime == null) {
        break missingId;
      }

      id = R.id.tv_no_see_num;
      TextView tvNoSeeNum = (TextView) rootView.findViewById(id);
      if (tvNoSeeNum == null) {
        break missingId;
      }

      id = R.id.tv_no_understand_num;
      TextView tvNoUnderstandNum = (TextView) rootView.findViewById(id);
      if (tvNoUnderstandNum == null) {
        break missingId;
      }

      id = R.id.tv_share_class;
      TextView tvShareClass = (TextView) rootView.findViewById(id);
      if (tvShareClass == null) {
        break missingId;
      }

      id = R.id.tv_share_from;
      TextView tvShareFrom = (TextView) rootView.findViewById(id);
      if (tvShareFrom == null) {
        break missingId;
      }

      id = R.id.tv_share_name;
      TextView tvShareName = (TextView) rootView.findViewById(id);
      if (tvShareName == null) {
        break missingId;
      }

      id = R.id.tv_understand_num;
      TextView tvUnderstandNum = (TextView) rootView.findViewById(id);
      if (tvUnderstandNum == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view; the root cast requires the layout
      // root to be a LinearLayout.
      return new ItemShareBinding((LinearLayout) rootView, ivMore, llNoSee, llNoUnderstand,
          llUnderstand, tvDate, tvLookTime, tvNoSeeNum, tvNoUnderstandNum, tvShareClass,
          tvShareFrom, tvShareName, tvUnderstandNum, view);
    }
    // getResourceName turns the saved id into its full resource name, so a missing tv_date yields
    // a name ending in id/tv_date. Since lookups run in declaration order, if both tv_date and
    // view are missing only tv_date is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
