/*
 * Binds the fragment_home_work_check layout, whose root is a ConstraintLayout, to four typed child
 * views. The inflate overloads inflate the layout and hand its root to bind. bind looks up each
 * child by id in a fixed order and throws on the first one it cannot find, so a constructed
 * instance never carries a null field.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.common.view.recyclerview.RefreshRecyclerView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.view.HomeWorkSearchView;

public final class FragmentHomeWorkCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RefreshRecyclerView refreshRecyclerView;

  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final RelativeLayout rlUnifiedReport;

  @NonNull
  public final HomeWorkSearchView svSearchBar;

  private FragmentHomeWorkCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull RefreshRecyclerView refreshRecyclerView, @NonNull CommonHeadView rlTitle,
      @NonNull RelativeLayout rlUnifiedReport, @NonNull HomeWorkSearchView svSearchBar) {
    this.rootView = rootView;
    this.refreshRecyclerView = refreshRecyclerView;
    this.rlTitle = rlTitle;
    this.rlUnifiedReport = rlUnifiedReport;
    this.svSearchBar = svSearchBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done once by addView, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_home_work_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkCheckBinding bind(@NonNull View rootView) {
    // id always holds the id of the current lookup, so a break leaves it naming the view that was
    // missing.
    int id;
    missingId: {
      // The field refreshRecyclerView is found under the id mRefreshLayout, so renaming that id in
      // the layout means changing this lookup too.
      id = R.id.mRefreshLayout;
      RefreshRecyclerView refreshRecyclerView = rootView.findViewById(id);
      if (refreshRecyclerView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rl_unified_report;
      RelativeLayout rlUnifiedReport = rootView.findViewById(id);
      if (rlUnifiedReport == null) {
        break missingId;
      }

      id = R.id.sv_search_bar;
      HomeWorkSearchView svSearchBar = rootView.findViewById(id);
      if (svSearchBar == null) {
        break missingId;
      }

      // This line is reached only after all four views are found, and the cast requires the
      // layout's root to be a ConstraintLayout.
      return new FragmentHomeWorkCheckBinding((ConstraintLayout) rootView, refreshRecyclerView,
          rlTitle, rlUnifiedReport, svSearchBar);
    }
    // For example, if sv_search_bar is missing, the three earlier lookups pass, id ends as
    // R.id.sv_search_bar, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
