/*
 * Inflates the dialog_tea_random layout and holds typed references to thirteen of its views, so
 * callers reach them through fields instead of repeated lookups. The constructor is private, so an
 * instance comes only from inflate or bind. inflate builds the view tree and hands its root to
 * bind, which looks up each required id beneath that root and throws if any is absent. Every field
 * is final and points into the tree returned by getRoot, so one binding stays tied to one tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.launcher.theinteraction.random.view.AutoScrollRecyclerView;
import com.brasavia.pptAssistant.R;

public final class DialogTeaRandomBinding implements ViewBinding {
  /**
   * The top-level view of the inflated tree. bind casts the root to ConstraintLayout, so a layout
   * whose root element is of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMiddleIng;

  @NonNull
  public final ConstraintLayout clRandomRightResult;

  /**
   * A ConstraintLayout Group holds a list of referenced ids, not child views of its own; changing
   * its visibility applies to each view it references.
   */
  @NonNull
  public final Group groupRandomCount;

  @NonNull
  public final ImageView ivCountMinus;

  @NonNull
  public final ImageView ivCountPlus;

  @NonNull
  public final ImageView ivIngClose;

  @NonNull
  public final ImageView ivResultClose;

  @NonNull
  public final RecyclerView rvStudentResult;

  /**
   * Typed as the project's AutoScrollRecyclerView rather than a plain RecyclerView; if the view
   * under rv_student_scroll is of another class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AutoScrollRecyclerView rvStudentScroll;

  @NonNull
  public final TextView stvRandomAction;

  @NonNull
  public final TextView stvRandomAgain;

  @NonNull
  public final TextView tvRandomCountTitle;

  @NonNull
  public final TextView tvRandomNumber;

  private DialogTeaRandomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMiddleIng, @NonNull ConstraintLayout clRandomRightResult,
      @NonNull Group groupRandomCount, @NonNull ImageView ivCountMinus,
      @NonNull ImageView ivCountPlus, @NonNull ImageView ivIngClose, @NonNull ImageView ivResultClose,
      @NonNull RecyclerView rvStudentResult, @NonNull AutoScrollRecyclerView rvStudentScroll,
      @NonNull TextView stvRandomAction, @NonNull TextView stvRandomAgain,
      @NonNull TextView tvRandomCountTitle, @NonNull TextView tvRandomNumber) {
    this.rootView = rootView;
    this.clMiddleIng = clMiddleIng;
    this.clRandomRightResult = clRandomRightResult;
    this.groupRandomCount = groupRandomCount;
    this.ivCountMinus = ivCountMinus;
    this.ivCountPlus = ivCountPlus;
    this.ivIngClose = ivIngClose;
    this.ivResultClose = ivResultClose;
    this.rvStudentResult = rvStudentResult;
    this.rvStudentScroll = rvStudentScroll;
    this.stvRandomAction = stvRandomAction;
    this.stvRandomAgain = stvRandomAgain;
    this.tvRandomCountTitle = tvRandomCountTitle;
    this.tvRandomNumber = tvRandomNumber;
  }

  /**
   * Returns the same root object that was passed to bind. Adding it to a container is the caller's
   * job unless inflate already attached it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and nothing is
   * attached.
   */
  @NonNull
  public static DialogTeaRandomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static DialogTeaRandomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent while still returning the inflated root; with true, LayoutInflater would return
    // parent instead, and bind would receive parent rather than the layout's root.
    View root = inflater.inflate(R.layout.dialog_tea_random, parent, false);
    if (attachToParent) {
      // addView runs before bind, so if bind throws, the tree is left attached to parent with no
      // binding returned.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeaRandomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order of these lookups decides which id is reported when several are missing. For
    // example, if both cl_middle_ing and tv_random_number are absent, the message names
    // cl_middle_ing and the later checks never run.
    missingId: {
      id = R.id.cl_middle_ing;
      // findViewById searches the root and all its descendants, so each view may sit at any depth
      // in the tree.
      ConstraintLayout clMiddleIng = rootView.findViewById(id);
      if (clMiddleIng == null) {
        break missingId;
      }

      id = R.id.cl_random_right_result;
      ConstraintLayout clRandomRightResult = rootView.findViewById(id);
      if (clRandomRightResult == null) {
        break missingId;
      }

      id = R.id.group_random_count;
      Group groupRandomCount = rootView.findViewById(id);
      if (groupRandomCount == null) {
        break missingId;
      }

      id = R.id.iv_count_minus;
      ImageView ivCountMinus = rootView.findViewById(id);
      if (ivCountMinus == null) {
        break missingId;
      }

      id = R.id.iv_count_plus;
      ImageView ivCountPlus = rootView.findViewById(id);
      if (ivCountPlus == null) {
        break missingId;
      }

      id = R.id.iv_ing_close;
      ImageView ivIngClose = rootView.findViewById(id);
      if (ivIngClose == null) {
        break missingId;
      }

      id = R.id.iv_result_close;
      ImageView ivResultClose = rootView.findViewById(id);
      if (ivResultClose == null) {
        break missingId;
      }

      id = R.id.rv_student_result;
      RecyclerView rvStudentResult = rootView.findViewById(id);
      if (rvStudentResult == null) {
        break missingId;
      }

      id = R.id.rv_student_scroll;
      AutoScrollRecyclerView rvStudentScroll = rootView.findViewById(id);
      if (rvStudentScroll == null) {
        break missingId;
      }

      id = R.id.stv_random_action;
      TextView stvRandomAction = rootView.findViewById(id);
      if (stvRandomAction == null) {
        break missingId;
      }

      id = R.id.stv_random_again;
      TextView stvRandomAgain = rootView.findViewById(id);
      if (stvRandomAgain == null) {
        break missingId;
      }

      id = R.id.tv_random_count_title;
      TextView tvRandomCountTitle = rootView.findViewById(id);
      if (tvRandomCountTitle == null) {
        break missingId;
      }

      id = R.id.tv_random_number;
      TextView tvRandomNumber = rootView.findViewById(id);
      if (tvRandomNumber == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; a different root throws
      // ClassCastException here rather than the missing-view exception.
      return new DialogTeaRandomBinding((ConstraintLayout) rootView, clMiddleIng,
          clRandomRightResult, groupRandomCount, ivCountMinus, ivCountPlus, ivIngClose, ivResultClose,
          rvStudentResult, rvStudentScroll, stvRandomAction, stvRandomAgain, tvRandomCountTitle,
          tvRandomNumber);
    }
    // getResourceName turns the integer id into its package:type/entry form, so the message names
    // the missing view rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
