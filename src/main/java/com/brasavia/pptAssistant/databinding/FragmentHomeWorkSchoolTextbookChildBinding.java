/*
 * Wraps the child textbook fragment layout, rooted at a ConstraintLayout, as nine typed view
 * references. Inflation always goes through bind, which checks the nine ids in a fixed order with
 * findViewById. It constructs the binding only when every lookup succeeds. A failed lookup stops
 * the search at once and throws with the resource name of that id, so a layout missing several
 * views reports only the first in this order.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.view.HomeWorkSearchView;
import com.brasavia.pptAssistant.homework.view.TagView;

/**
 * Instances come only from bind through the private constructor, so every public field is non-null
 * and never reassigned.
 */
public final class FragmentHomeWorkSchoolTextbookChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTip;

  @NonNull
  public final ImageView ivIconSearch;

  @NonNull
  public final TagView llGrade;

  @NonNull
  public final TagView llSubject;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final HomeWorkSearchView mSearchBar;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  /**
   * Declared as plain View, so a view of any type carrying R.id.view satisfies the lookup in bind.
   */
  @NonNull
  public final View view;

  private FragmentHomeWorkSchoolTextbookChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTip, @NonNull ImageView ivIconSearch,
      @NonNull TagView llGrade, @NonNull TagView llSubject, @NonNull LinearLayout llTag,
      @NonNull RecyclerView mRecyclerView, @NonNull HomeWorkSearchView mSearchBar,
      @NonNull SwipeRefreshLayout mSwipeRefreshLayout, @NonNull View view) {
    this.rootView = rootView;
    this.clTip = clTip;
    this.ivIconSearch = ivIconSearch;
    this.llGrade = llGrade;
    this.llSubject = llSubject;
    this.llTag = llTag;
    this.mRecyclerView = mRecyclerView;
    this.mSearchBar = mSearchBar;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkSchoolTextbookChildBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkSchoolTextbookChildBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the inflater returns the
    // layout root itself rather than the parent. The root is then added by hand, and a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_home_work_school_textbook_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkSchoolTextbookChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_tip;
      ConstraintLayout clTip = rootView.findViewById(id);
      if (clTip == null) {
        break missingId;
      }

      id = R.id.iv_icon_search;
      ImageView ivIconSearch = rootView.findViewById(id);
      if (ivIconSearch == null) {
        break missingId;
      }

      id = R.id.ll_grade;
      TagView llGrade = rootView.findViewById(id);
      if (llGrade == null) {
        break missingId;
      }

      id = R.id.ll_subject;
      TagView llSubject = rootView.findViewById(id);
      if (llSubject == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout llTag = rootView.findViewById(id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mSearchBar;
      HomeWorkSearchView mSearchBar = rootView.findViewById(id);
      if (mSearchBar == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout mSwipeRefreshLayout = rootView.findViewById(id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      // This is the last check before construction, so reaching the return means all nine lookups
      // were non-null.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The unchecked cast needs the root to be a ConstraintLayout. Otherwise ClassCastException
      // is thrown after all lookups have succeeded.
      return new FragmentHomeWorkSchoolTextbookChildBinding((ConstraintLayout) rootView, clTip,
          ivIconSearch, llGrade, llSubject, llTag, mRecyclerView, mSearchBar,
          mSwipeRefreshLayout, view);
    }
    // getResourceName gives a package:type/entry string, for example one ending in id/ll_tag when
    // ll_tag was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
