/*
 * Gives typed access to the three views of the fragment_home_work_unified_report layout under its
 * ConstraintLayout root. Both inflate overloads end in bind, which can also be called on a tree
 * that is already inflated. bind looks up each id in a fixed order and either returns a binding
 * with every field set or throws.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.common.view.recyclerview.RefreshRecyclerView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.view.HomeWorkSearchView;

public final class FragmentHomeWorkUnifiedReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RefreshRecyclerView mRefreshLayout;

  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final HomeWorkSearchView svSearchBar;

  private FragmentHomeWorkUnifiedReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull RefreshRecyclerView mRefreshLayout, @NonNull CommonHeadView rlTitle,
      @NonNull HomeWorkSearchView svSearchBar) {
    this.rootView = rootView;
    this.mRefreshLayout = mRefreshLayout;
    this.rlTitle = rlTitle;
    this.svSearchBar = svSearchBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkUnifiedReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result stays unattached and its root gets no LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkUnifiedReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true the inflater would return the
    // parent instead of the layout root; here the parent only lends layout params.
    View root = inflater.inflate(R.layout.fragment_home_work_unified_report, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkUnifiedReportBinding bind(@NonNull View rootView) {
    // Every view below is required; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.mRefreshLayout;
      RefreshRecyclerView mRefreshLayout = rootView.findViewById(id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.sv_search_bar;
      HomeWorkSearchView svSearchBar = rootView.findViewById(id);
      if (svSearchBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentHomeWorkUnifiedReportBinding((ConstraintLayout) rootView, mRefreshLayout,
          rlTitle, svSearchBar);
    }
    // id still holds the lookup that broke out, so with both rl_title and sv_search_bar absent the
    // message names rl_title, which is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
