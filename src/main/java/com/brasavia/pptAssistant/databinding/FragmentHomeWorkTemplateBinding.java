/*
 * Binds the fragment_home_work_template layout, rooted at a LinearLayout, to a RefreshRecyclerView
 * and a CommonHeadView. inflate turns the layout into a view tree and hands it to bind, which
 * resolves both ids before calling the private constructor. getRoot returns the top view for the
 * caller to display.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.common.view.recyclerview.RefreshRecyclerView;
import com.brasavia.pptAssistant.R;

public final class FragmentHomeWorkTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RefreshRecyclerView mRefreshLayout;

  /**
   * Here rl_title resolves to a CommonHeadView, while the same id is a ConstraintLayout in the
   * sync home and primary bindings. The expected type comes from each binding, so the view under
   * rl_title in this layout must be of this class.
   */
  @NonNull
  public final CommonHeadView rlTitle;

  private FragmentHomeWorkTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull RefreshRecyclerView mRefreshLayout, @NonNull CommonHeadView rlTitle) {
    this.rootView = rootView;
    this.mRefreshLayout = mRefreshLayout;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_work_template, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which also requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkTemplateBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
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

      return new FragmentHomeWorkTemplateBinding((LinearLayout) rootView, mRefreshLayout,
          rlTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
