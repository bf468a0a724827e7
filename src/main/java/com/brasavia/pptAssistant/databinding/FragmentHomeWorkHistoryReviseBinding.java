/*
 * Binds the fragment_home_work_history_revise layout: a root LinearLayout with a
 * SwipeRefreshLayout, a head view and a RecyclerView. inflate hands off to inflateWithParent,
 * which inflates without attaching and passes the root to bind. bind resolves the three children
 * by ID and throws with the first missing resource name.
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

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

public final class FragmentHomeWorkHistoryReviseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to mSwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Bound to rl_title.
   */
  @NonNull
  public final CommonHeadView headView;

  /**
   * Bound to rl_type_list and typed as RecyclerView, so the view behind that ID must be a
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView typeListView;

  private FragmentHomeWorkHistoryReviseBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull CommonHeadView headView,
      @NonNull RecyclerView typeListView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.headView = headView;
    this.typeListView = typeListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkHistoryReviseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkHistoryReviseBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean bundle) {
    // When bundle is true, parent must be non-null because addView is called on it.
    View $$root = inflater.inflate(R.layout.fragment_home_work_history_revise, parent, false);
    if (bundle) {
      parent.addView($$root);
    }
    return FragmentHomeWorkHistoryReviseBinding.bind($$root);
  }

  @NonNull
  public static FragmentHomeWorkHistoryReviseBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Checked in this order: mSwipeRefreshLayout, rl_title, rl_type_list.
    missingId: {
      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView headView = rootView.findViewById(id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.rl_type_list;
      RecyclerView typeListView = rootView.findViewById(id);
      if (typeListView == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type fails this cast with ClassCastException.
      return new FragmentHomeWorkHistoryReviseBinding((LinearLayout) rootView, refreshLayout,
          headView, typeListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
