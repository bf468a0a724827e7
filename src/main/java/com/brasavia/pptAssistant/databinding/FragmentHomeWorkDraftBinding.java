/*
 * Binds the fragment_home_work_draft layout: a root ConstraintLayout with a container FrameLayout,
 * a search bar and a head view. inflate and inflateWithParent inflate the layout and pass its root
 * to bind. bind finds the three children by ID and throws, naming the ID, if any is absent.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.view.HomeWorkSearchView;

public final class FragmentHomeWorkDraftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final HomeWorkSearchView searchBar;

  /**
   * Bound to rl_title.
   */
  @NonNull
  public final CommonHeadView headView;

  private FragmentHomeWorkDraftBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull HomeWorkSearchView searchBar,
      @NonNull CommonHeadView headView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.searchBar = searchBar;
    this.headView = headView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkDraftBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the caller must attach getRoot() itself.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkDraftBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean bundle) {
    // attachToRoot stays false so inflate returns the layout root. When bundle is true, parent
    // must be non-null because addView is called on it.
    View $$root = inflater.inflate(R.layout.fragment_home_work_draft, parent, false);
    if (bundle) {
      parent.addView($$root);
    }
    return FragmentHomeWorkDraftBinding.bind($$root);
  }

  @NonNull
  public static FragmentHomeWorkDraftBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookup order decides which ID is reported when several are missing: fl_container first, then
    // mSearchBar, then rl_title.
    missingId: {
      id = R.id.fl_container;
      FrameLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.mSearchBar;
      HomeWorkSearchView searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView headView = rootView.findViewById(id);
      if (headView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // three lookups succeed.
      return new FragmentHomeWorkDraftBinding((ConstraintLayout) rootView, containerLayout,
          searchBar, headView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
