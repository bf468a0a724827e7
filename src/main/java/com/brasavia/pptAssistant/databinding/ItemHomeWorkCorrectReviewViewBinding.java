/*
 * Wraps the item_home_work_correct_review_view layout, holding a tool Group, eligibility and
 * revise ImageViews, a review TextView and a line view as public final fields. Both inflate
 * overloads end in bind, which finds each view by ID in turn and then builds the binding with the
 * root cast to ConstraintLayout. A missing ID leaves the labelled block early, and the ID being
 * searched at that moment becomes the exception message.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

/**
 * item_home_work_correct_review_view.xml
 */
public final class ItemHomeWorkCorrectReviewViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group toolGroup;

  @NonNull
  public final ImageView eligibilityIcon;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final ImageView reviseIcon;

  @NonNull
  public final View line;

  private ItemHomeWorkCorrectReviewViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group toolGroup, @NonNull ImageView eligibilityIcon, @NonNull TextView reviewText,
      @NonNull ImageView reviseIcon, @NonNull View line) {
    this.rootView = rootView;
    this.toolGroup = toolGroup;
    this.eligibilityIcon = eligibilityIcon;
    this.reviewText = reviewText;
    this.reviseIcon = reviseIcon;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkCorrectReviewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCorrectReviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_work_correct_review_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCorrectReviewViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.group_tool;
      Group toolGroup = rootView.findViewById(id);
      if (toolGroup == null) {
        break missingId;
      }

      // findViewById is generic, so its result is cast to ImageView on assignment; a view of
      // another class under tv_tool_eligibility throws ClassCastException here instead of
      // returning null.
      id = R.id.tv_tool_eligibility;
      ImageView eligibilityIcon = rootView.findViewById(id);
      if (eligibilityIcon == null) {
        break missingId;
      }

      id = R.id.tv_tool_review;
      TextView reviewText = rootView.findViewById(id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.tv_tool_revise;
      ImageView reviseIcon = rootView.findViewById(id);
      if (reviseIcon == null) {
        break missingId;
      }

      // view_line is also looked up by other bindings in this package, but findViewById searches
      // only this root's own tree, so the match is the one inside this item.
      id = R.id.view_line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      return new ItemHomeWorkCorrectReviewViewBinding((ConstraintLayout) rootView, toolGroup,
          eligibilityIcon, reviewText, reviseIcon, line);
    }
    // getResourceName turns the int ID into its package:id/name form; for example, a missing
    // tv_tool_revise gives a message ending in id/tv_tool_revise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
