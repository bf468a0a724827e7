/*
 * Gives typed access to the views of the fragment_share_select_school_textbook layout. It holds
 * four RecyclerView fields, each paired by name with a TextView tag field, plus a tip container, a
 * SwipeRefreshLayout, a CommonHeadView and tvSure. The three-argument inflate creates the tree
 * without attaching it, optionally adds it to a parent, and hands the root to bind. bind resolves
 * all twelve children by id before the private constructor stores them. A missing child stops
 * binding with an exception, so no instance ever holds a null field.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

public final class FragmentShareSelectSchoolTextbookBinding implements ViewBinding {
  /**
   * Holds the same view that bind received and that getRoot returns; all lookups run against it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTip;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final RecyclerView rvBook;

  @NonNull
  public final RecyclerView rvGrade;

  @NonNull
  public final RecyclerView rvPublish;

  @NonNull
  public final RecyclerView rvSubject;

  @NonNull
  public final TextView tvBookTag;

  @NonNull
  public final TextView tvGradeTag;

  @NonNull
  public final TextView tvPublishTag;

  @NonNull
  public final TextView tvSubjectTag;

  @NonNull
  public final TextView tvSure;

  /**
   * Arguments are positional and several share a type, so reordering two RecyclerView or TextView
   * arguments would still compile but point fields at the wrong views.
   */
  private FragmentShareSelectSchoolTextbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTip, @NonNull SwipeRefreshLayout mSwipeRefreshLayout,
      @NonNull CommonHeadView rlTitle, @NonNull RecyclerView rvBook, @NonNull RecyclerView rvGrade,
      @NonNull RecyclerView rvPublish, @NonNull RecyclerView rvSubject,
      @NonNull TextView tvBookTag, @NonNull TextView tvGradeTag, @NonNull TextView tvPublishTag,
      @NonNull TextView tvSubjectTag, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.clTip = clTip;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.rlTitle = rlTitle;
    this.rvBook = rvBook;
    this.rvGrade = rvGrade;
    this.rvPublish = rvPublish;
    this.rvSubject = rvSubject;
    this.tvBookTag = tvBookTag;
    this.tvGradeTag = tvGradeTag;
    this.tvPublishTag = tvPublishTag;
    this.tvSubjectTag = tvSubjectTag;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareSelectSchoolTextbookBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and attachToParent must stay
    // false since there is nothing to add it to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareSelectSchoolTextbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself. When attachToParent is
    // set, the root is added below instead, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_share_select_school_textbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareSelectSchoolTextbookBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, leaves the block
    // with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.cl_tip;
      ConstraintLayout clTip = rootView.findViewById(id);
      if (clTip == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout mSwipeRefreshLayout = rootView.findViewById(id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      // The lookup checks only that a view with this id exists and can be cast to CommonHeadView;
      // any other class throws ClassCastException at this assignment.
      id = R.id.rl_title;
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_book;
      RecyclerView rvBook = rootView.findViewById(id);
      if (rvBook == null) {
        break missingId;
      }

      id = R.id.rv_grade;
      RecyclerView rvGrade = rootView.findViewById(id);
      if (rvGrade == null) {
        break missingId;
      }

      id = R.id.rv_publish;
      RecyclerView rvPublish = rootView.findViewById(id);
      if (rvPublish == null) {
        break missingId;
      }

      id = R.id.rv_subject;
      RecyclerView rvSubject = rootView.findViewById(id);
      if (rvSubject == null) {
        break missingId;
      }

      id = R.id.tv_book_tag;
      TextView tvBookTag = rootView.findViewById(id);
      if (tvBookTag == null) {
        break missingId;
      }

      id = R.id.tv_grade_tag;
      TextView tvGradeTag = rootView.findViewById(id);
      if (tvGradeTag == null) {
        break missingId;
      }

      id = R.id.tv_publish_tag;
      TextView tvPublishTag = rootView.findViewById(id);
      if (tvPublishTag == null) {
        break missingId;
      }

      id = R.id.tv_subject_tag;
      TextView tvSubjectTag = rootView.findViewById(id);
      if (tvSubjectTag == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all lookups pass, so a root of another
      // class is reported only when every child is present.
      return new FragmentShareSelectSchoolTextbookBinding((ConstraintLayout) rootView, clTip,
          mSwipeRefreshLayout, rlTitle, rvBook, rvGrade, rvPublish, rvSubject, tvBookTag, tvGradeTag,
          tvPublishTag, tvSubjectTag, tvSure);
    }
    // id still holds the value set just before the failing check, so the error text names that
    // view's resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
