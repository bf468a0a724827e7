/*
 * Binds the fragment_share_record layout, whose emptyView child is an included layout exposed as
 * its own TipEmptyResourceBinding rather than as a plain View. bind resolves emptyView first and
 * wraps it, then finds the refresh layout, the RelativeLayout and the list. A missing id yields a
 * NullPointerException naming it.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class FragmentShareRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Callers reach the included layout's views through this nested binding, not through fields of
   * this class.
   */
  @NonNull
  public final TipEmptyResourceBinding emptyView;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final RelativeLayout rlUnifiedReport;

  @NonNull
  public final RecyclerView rvShareList;

  private FragmentShareRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TipEmptyResourceBinding emptyView,
      @NonNull SwipeRefreshLayout mSwipeRefreshLayout, @NonNull RelativeLayout rlUnifiedReport,
      @NonNull RecyclerView rvShareList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.rlUnifiedReport = rlUnifiedReport;
    this.rvShareList = rvShareList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_share_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.emptyView;
      // Fetched as a plain View because only its presence is checked here; its typed children come
      // from the nested binding.
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws leaves this
      // method before mSwipeRefreshLayout or the others are checked.
      TipEmptyResourceBinding emptyViewBinding = TipEmptyResourceBinding.bind(emptyView);

      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout mSwipeRefreshLayout = rootView.findViewById(id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_unified_report;
      RelativeLayout rlUnifiedReport = rootView.findViewById(id);
      if (rlUnifiedReport == null) {
        break missingId;
      }

      id = R.id.rv_shareList;
      RecyclerView rvShareList = rootView.findViewById(id);
      if (rvShareList == null) {
        break missingId;
      }

      // The constructor receives the nested binding, not the raw emptyView, and the cast requires
      // a ConstraintLayout root.
      return new FragmentShareRecordBinding((ConstraintLayout) rootView, emptyViewBinding,
          mSwipeRefreshLayout, rlUnifiedReport, rvShareList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
