/*
 * Wraps the fragment_mine_share layout: inflate turns the layout into views and calls bind. bind
 * finds the RefreshRecyclerView, ResourceSearchView and SuperTextView children by id, and the
 * private constructor keeps them in final public fields next to the ConstraintLayout root. Nothing
 * is looked up again after bind returns, so the fields stay fixed for the life of the binding
 * object.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.recyclerview.RefreshRecyclerView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.courseware.view.ResourceSearchView;

public final class FragmentMineShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RefreshRecyclerView refreshRecyclerView;

  @NonNull
  public final ResourceSearchView searchView;

  @NonNull
  public final SuperTextView unifiedTextView;

  private FragmentMineShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull RefreshRecyclerView refreshRecyclerView, @NonNull ResourceSearchView searchView,
      @NonNull SuperTextView unifiedTextView) {
    this.rootView = rootView;
    this.refreshRecyclerView = refreshRecyclerView;
    this.searchView = searchView;
    this.unifiedTextView = unifiedTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout params, while
    // inflate still returns the layout root for bind.
    View root = inflater.inflate(R.layout.fragment_mine_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineShareBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    missingId: {
      // The list is looked up under R.id.mRefreshLayout, not under an id named after the field.
      id = R.id.mRefreshLayout;
      RefreshRecyclerView refreshRecyclerView = rootView.findViewById(id);
      if (refreshRecyclerView == null) {
        break missingId;
      }

      id = R.id.mSearchView;
      ResourceSearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.stv_unified;
      SuperTextView unifiedTextView = rootView.findViewById(id);
      if (unifiedTextView == null) {
        break missingId;
      }

      return new FragmentMineShareBinding((ConstraintLayout) rootView, refreshRecyclerView,
          searchView, unifiedTextView);
    }
    // Reached only by a break, with id left at the first view that findViewById could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
