/*
 * Binds the item_mine_share layout: a ConstraintLayout root with five Guidelines, seven TextViews
 * and one plain View, all required. inflate builds the view tree, optionally adds it to a parent,
 * then passes the new root to bind. bind looks up the thirteen ids in a fixed order and throws on
 * the first one not found. The Guidelines are exposed as fields alongside the text views, so
 * callers reach them like any other view.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemMineShareBinding implements ViewBinding {
  /**
   * Set from bind's argument after a cast, so it is the same object inflate created or the caller
   * passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five Guidelines are looked up first. A layout lacking any of them fails before any
   * TextView is checked, and the error names the first missing guideline.
   */
  @NonNull
  public final Guideline guidelineLookEd;

  @NonNull
  public final Guideline guidelineName;

  @NonNull
  public final Guideline guidelineNotLook;

  @NonNull
  public final Guideline guidelineObject;

  @NonNull
  public final Guideline guidelineTime;

  @NonNull
  public final TextView tvLookEd;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNotLook;

  @NonNull
  public final TextView tvReviewLearning;

  @NonNull
  public final TextView tvShareName;

  @NonNull
  public final TextView tvShareObject;

  @NonNull
  public final TextView tvShareTime;

  @NonNull
  public final View viewLine;

  private ItemMineShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineLookEd, @NonNull Guideline guidelineName,
      @NonNull Guideline guidelineNotLook, @NonNull Guideline guidelineObject,
      @NonNull Guideline guidelineTime, @NonNull TextView tvLookEd, @NonNull TextView tvMore,
      @NonNull TextView tvNotLook, @NonNull TextView tvReviewLearning, @NonNull TextView tvShareName,
      @NonNull TextView tvShareObject, @NonNull TextView tvShareTime, @NonNull View viewLine) {
    this.rootView = rootView;
    this.guidelineLookEd = guidelineLookEd;
    this.guidelineName = guidelineName;
    this.guidelineNotLook = guidelineNotLook;
    this.guidelineObject = guidelineObject;
    this.guidelineTime = guidelineTime;
    this.tvLookEd = tvLookEd;
    this.tvMore = tvMore;
    this.tvNotLook = tvNotLook;
    this.tvReviewLearning = tvReviewLearning;
    this.tvShareName = tvShareName;
    this.tvShareObject = tvShareObject;
    this.tvShareTime = tvShareTime;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true, because inflate would otherwise return the
    // parent. Adding the root by hand keeps root as the layout's own view, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.item_mine_share, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup so the failure path can report which view was missing.
      // For example, with tv_more absent, the six lookups before it succeed and the message names
      // tv_more.
      id = R.id.guideline_look_ed;
      Guideline guidelineLookEd = rootView.findViewById(id);
      if (guidelineLookEd == null) {
        break missingId;
      }

      id = R.id.guideline_name;
      Guideline guidelineName = rootView.findViewById(id);
      if (guidelineName == null) {
        break missingId;
      }

      id = R.id.guideline_not_look;
      Guideline guidelineNotLook = rootView.findViewById(id);
      if (guidelineNotLook == null) {
        break missingId;
      }

      id = R.id.guideline_object;
      Guideline guidelineObject = rootView.findViewById(id);
      if (guidelineObject == null) {
        break missingId;
      }

      id = R.id.guideline_time;
      Guideline guidelineTime = rootView.findViewById(id);
      if (guidelineTime == null) {
        break missingId;
      }

      id = R.id.tv_look_ed;
      TextView tvLookEd = rootView.findViewById(id);
      if (tvLookEd == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_not_look;
      TextView tvNotLook = rootView.findViewById(id);
      if (tvNotLook == null) {
        break missingId;
      }

      id = R.id.tv_review_learning;
      TextView tvReviewLearning = rootView.findViewById(id);
      if (tvReviewLearning == null) {
        break missingId;
      }

      id = R.id.tv_share_name;
      TextView tvShareName = rootView.findViewById(id);
      if (tvShareName == null) {
        break missingId;
      }

      id = R.id.tv_share_object;
      TextView tvShareObject = rootView.findViewById(id);
      if (tvShareObject == null) {
        break missingId;
      }

      id = R.id.tv_share_time;
      TextView tvShareTime = rootView.findViewById(id);
      if (tvShareTime == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast runs only after all thirteen lookups succeed, so a root of the wrong type
      // surfaces as a ClassCastException, not as a missing-id error.
      return new ItemMineShareBinding((ConstraintLayout) rootView, guidelineLookEd, guidelineName,
          guidelineNotLook, guidelineObject, guidelineTime, tvLookEd, tvMore, tvNotLook,
          tvReviewLearning, tvShareName, tvShareObject, tvShareTime, viewLine);
    }
    // Reached only through a break. The message carries the full resource name of the id that was
    // last assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
