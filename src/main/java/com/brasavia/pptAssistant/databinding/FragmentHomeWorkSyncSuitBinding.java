/*
 * Binds the fragment_home_work_sync_suit layout, rooted at a LinearLayout, to three TagView
 * references, a LinearLayout under ll_tag, and a RecyclerView with a SwipeRefreshLayout. inflate
 * builds the tree and passes it to bind. bind checks the six ids in the same order as the fields
 * are declared and returns an instance only when every one is found. The fields are public and
 * final, so callers read the views directly but cannot replace them after binding.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.view.TagView;

public final class FragmentHomeWorkSyncSuitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * llBook, llChapter and llSeries are all TagView even though their ids start with ll; only llTag
   * is a LinearLayout.
   */
  @NonNull
  public final TagView llBook;

  @NonNull
  public final TagView llChapter;

  @NonNull
  public final TagView llSeries;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  private FragmentHomeWorkSyncSuitBinding(@NonNull LinearLayout rootView,
      @NonNull TagView llBook, @NonNull TagView llChapter, @NonNull TagView llSeries,
      @NonNull LinearLayout llTag, @NonNull RecyclerView mRecyclerView,
      @NonNull SwipeRefreshLayout mSwipeRefreshLayout) {
    this.rootView = rootView;
    this.llBook = llBook;
    this.llChapter = llChapter;
    this.llSeries = llSeries;
    this.llTag = llTag;
    this.mRecyclerView = mRecyclerView;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkSyncSuitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkSyncSuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_work_sync_suit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkSyncSuitBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // If both mRecyclerView and mSwipeRefreshLayout are absent, only mRecyclerView is reported,
    // because its check comes first and the block is left at that point.
    missingId: {
      id = R.id.ll_book;
      TagView llBook = rootView.findViewById(id);
      if (llBook == null) {
        break missingId;
      }

      id = R.id.ll_chapter;
      TagView llChapter = rootView.findViewById(id);
      if (llChapter == null) {
        break missingId;
      }

      id = R.id.ll_series;
      TagView llSeries = rootView.findViewById(id);
      if (llSeries == null) {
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

      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout mSwipeRefreshLayout = rootView.findViewById(id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentHomeWorkSyncSuitBinding((LinearLayout) rootView, llBook, llChapter,
          llSeries, llTag, mRecyclerView, mSwipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never receive a partly bound
    // instance. The message is the fixed prefix followed by the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
