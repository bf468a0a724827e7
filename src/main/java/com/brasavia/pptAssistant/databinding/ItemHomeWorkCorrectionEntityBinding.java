/*
 * Wraps one inflated correction-entry row in typed references to its two nested sub-layouts, an
 * AudioPlayView, three ImageViews and a SuperTextView. Both inflate overloads create the row and
 * then hand it to bind, and callers holding an already inflated row can call bind directly. bind
 * looks each required view up by id in a fixed order and gives up at the first one absent, so a
 * returned binding has every field set. All fields are final and are assigned once in the private
 * constructor.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.widget.AudioPlayView;

public final class ItemHomeWorkCorrectionEntityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemHomeWorkCorrectMarkViewBinding ctToolBar;

  @NonNull
  public final ItemHomeWorkCorrectReviewViewBinding ctToolReview;

  @NonNull
  public final AudioPlayView hwapPlayView;

  @NonNull
  public final ImageView imgMarkView;

  @NonNull
  public final ImageView imgReviseView;

  @NonNull
  public final ImageView imgStuAnswer;

  @NonNull
  public final SuperTextView tvStudentNameCount;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ItemHomeWorkCorrectionEntityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemHomeWorkCorrectMarkViewBinding ctToolBar,
      @NonNull ItemHomeWorkCorrectReviewViewBinding ctToolReview,
      @NonNull AudioPlayView hwapPlayView, @NonNull ImageView imgMarkView,
      @NonNull ImageView imgReviseView, @NonNull ImageView imgStuAnswer,
      @NonNull SuperTextView tvStudentNameCount) {
    this.rootView = rootView;
    this.ctToolBar = ctToolBar;
    this.ctToolReview = ctToolReview;
    this.hwapPlayView = hwapPlayView;
    this.imgMarkView = imgMarkView;
    this.imgReviseView = imgReviseView;
    this.imgStuAnswer = imgStuAnswer;
    this.tvStudentNameCount = tvStudentNameCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkCorrectionEntityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCorrectionEntityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still build layout params
    // from it without adding the view; the attach happens below only when asked for. With
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_home_work_correction_entity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCorrectionEntityBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after any break out of this labeled block, it
    // still names the view that was not found.
    missingId: {
      id = R.id.ct_tool_bar;
      View ctToolBar = rootView.findViewById(id);
      if (ctToolBar == null) {
        break missingId;
      }
      // The found view is the root of a nested layout, so its own binding is built here; that
      // nested bind can itself throw if one of its children is missing.
      ItemHomeWorkCorrectMarkViewBinding binding_ctToolBar = ItemHomeWorkCorrectMarkViewBinding.bind(ctToolBar);

      id = R.id.ct_tool_review;
      View ctToolReview = rootView.findViewById(id);
      if (ctToolReview == null) {
        break missingId;
      }
      ItemHomeWorkCorrectReviewViewBinding binding_ctToolReview = ItemHomeWorkCorrectReviewViewBinding.bind(ctToolReview);

      id = R.id.hwap_play_view;
      AudioPlayView hwapPlayView = rootView.findViewById(id);
      if (hwapPlayView == null) {
        break missingId;
      }

      id = R.id.img_mark_view;
      ImageView imgMarkView = rootView.findViewById(id);
      if (imgMarkView == null) {
        break missingId;
      }

      id = R.id.img_revise_view;
      ImageView imgReviseView = rootView.findViewById(id);
      if (imgReviseView == null) {
        break missingId;
      }

      id = R.id.img_stu_answer;
      ImageView imgStuAnswer = rootView.findViewById(id);
      if (imgStuAnswer == null) {
        break missingId;
      }

      id = R.id.tv_student_name_count;
      SuperTextView tvStudentNameCount = rootView.findViewById(id);
      if (tvStudentNameCount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new ItemHomeWorkCorrectionEntityBinding((ConstraintLayout) rootView, binding_ctToolBar,
          binding_ctToolReview, hwapPlayView, imgMarkView, imgReviseView, imgStuAnswer,
          tvStudentNameCount);
    }
    // Example: if every lookup succeeds except the last, id still holds R.id.tv_student_name_count
    // and the message carries its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
