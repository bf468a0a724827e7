/*
 * Binds R.layout.fragment_resource, whose RelativeLayout root holds a SwipeRefreshLayout, a
 * RecyclerView and an included empty-state view. bind resolves the empty-state view first and
 * wraps it in its own TipEmptyResourceBinding. Callers therefore reach its children through
 * emptyBinding rather than through a plain View field. The other two views are looked up after it.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class FragmentResourceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding, built in bind from the view with ID emptyView.
   */
  @NonNull
  public final TipEmptyResourceBinding emptyBinding;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView resourceListView;

  private FragmentResourceBinding(@NonNull RelativeLayout rootView,
      @NonNull TipEmptyResourceBinding emptyBinding,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView resourceListView) {
    this.rootView = rootView;
    this.emptyBinding = emptyBinding;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.resourceListView = resourceListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root. Attaching with a null parent would
    // throw NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResourceBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which reports its ID.
    int id;
    missingId: {
      id = R.id.emptyView;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      // Reached only once emptyView is found, so the nested bind always gets a non-null view. An
      // exception thrown inside it propagates from here and never reaches the missing-ID message
      // below.
      TipEmptyResourceBinding emptyBinding = TipEmptyResourceBinding.bind(emptyView);

      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rlv_resource;
      RecyclerView resourceListView = rootView.findViewById(id);
      if (resourceListView == null) {
        break missingId;
      }

      return new FragmentResourceBinding((RelativeLayout) rootView, emptyBinding,
          swipeRefreshLayout, resourceListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
