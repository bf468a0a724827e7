/*
 * Binds fragment_my_class: inflate builds the views, and bind collects the SwipeRefreshLayout, the
 * CommonHeadView and the RecyclerView by id. The private constructor then stores them with the
 * LinearLayout root. Callers get all three through final public fields or none at all, because
 * bind throws NullPointerException naming the first id it cannot resolve.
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

public final class FragmentMyClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final CommonHeadView titleBar;

  @NonNull
  public final RecyclerView classRecyclerView;

  private FragmentMyClassBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull CommonHeadView titleBar,
      @NonNull RecyclerView classRecyclerView) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
    this.classRecyclerView = classRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is left detached and has no container to
    // take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's root, not parent, comes back for bind;
    // attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyClassBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The list is fetched last; it is looked up only when the refresh layout and the title view
      // were both found.
      id = R.id.rv_my_class_list;
      RecyclerView classRecyclerView = rootView.findViewById(id);
      if (classRecyclerView == null) {
        break missingId;
      }

      // Requires the inflated root to be a LinearLayout, or the cast fails.
      return new FragmentMyClassBinding((LinearLayout) rootView, swipeRefreshLayout, titleBar,
          classRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
