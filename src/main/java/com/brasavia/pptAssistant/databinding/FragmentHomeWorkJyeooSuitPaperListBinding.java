/*
 * Binds the suit-paper list fragment layout, which has a search view, a swipe-refresh container, a
 * tag flow, a result list and a tip text. inflate produces the root and passes it to bind. bind
 * resolves five IDs in a fixed order and returns a binding only if all of them are present;
 * otherwise it throws a NullPointerException that names the first missing ID. The fields are final
 * and are set only through the private constructor.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.create.select.jyeoo.suitPaper.search.SuitPaperSearchView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class FragmentHomeWorkJyeooSuitPaperListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from R.id.mSearchView.
   */
  @NonNull
  public final SuitPaperSearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  /**
   * A RecyclerView resolved from R.id.rl_result.
   */
  @NonNull
  public final RecyclerView resultList;

  /**
   * Resolved from R.id.tv_tip_text.
   */
  @NonNull
  public final TextView tipText;

  private FragmentHomeWorkJyeooSuitPaperListBinding(@NonNull LinearLayout rootView,
      @NonNull SuitPaperSearchView searchView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TagFlowLayout tagFlowLayout, @NonNull RecyclerView resultList,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tagFlowLayout = tagFlowLayout;
    this.resultList = resultList;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkJyeooSuitPaperListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkJyeooSuitPaperListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so parent is used only for layout params. The explicit
    // addView below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_work_jyeoo_suit_paper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkJyeooSuitPaperListBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The checks run in this order, so with both mTagFlowLayout and tv_tip_text absent, only
      // mTagFlowLayout is reported.
      id = R.id.mSearchView;
      SuitPaperSearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mTagFlowLayout;
      TagFlowLayout tagFlowLayout = rootView.findViewById(id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.rl_result;
      RecyclerView resultList = rootView.findViewById(id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.tv_tip_text;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      // The root view must be a LinearLayout for this cast to succeed.
      return new FragmentHomeWorkJyeooSuitPaperListBinding((LinearLayout) rootView, searchView,
          swipeRefreshLayout, tagFlowLayout, resultList, tipText);
    }
    // id holds the ID that failed. For example, a missing rl_result produces the prefix followed
    // by a name of the form package:id/rl_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
