/*
 * Binds the fragment_home_work_exam_list layout, whose root ConstraintLayout holds a single
 * RefreshRecyclerView. inflate and inflateWithParent inflate the layout, and bind either returns a
 * binding or throws naming the missing ID.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.recyclerview.RefreshRecyclerView;
import com.brasavia.pptAssistant.R;

public final class FragmentHomeWorkExamListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the ID mRefreshLayout, not to an ID named after this field.
   */
  @NonNull
  public final RefreshRecyclerView recyclerView;

  private FragmentHomeWorkExamListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RefreshRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkExamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkExamListBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean bundle) {
    // When bundle is true, parent must be non-null because addView is called on it.
    View $$root = inflater.inflate(R.layout.fragment_home_work_exam_list, parent, false);
    if (bundle) {
      parent.addView($$root);
    }
    return FragmentHomeWorkExamListBinding.bind($$root);
  }

  @NonNull
  public static FragmentHomeWorkExamListBinding bind(@NonNull View rootView) {
    // With only one view to find, the check throws directly instead of breaking out of a labeled
    // block.
    int id = R.id.mRefreshLayout;
    RefreshRecyclerView recyclerView = rootView.findViewById(id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new FragmentHomeWorkExamListBinding((ConstraintLayout) rootView, recyclerView);
  }
}
