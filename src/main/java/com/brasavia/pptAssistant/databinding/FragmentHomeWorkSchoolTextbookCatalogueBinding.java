/*
 * Holds typed references to the four required views of the textbook catalogue fragment layout,
 * whose root is a LinearLayout. Either inflate overload inflates that layout and hands the result
 * to bind. bind looks up each child by id and builds an instance only when every one is found;
 * otherwise it throws, naming the first id it missed. An instance never changes after construction
 * and shares no state with other bindings.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

public final class FragmentHomeWorkSchoolTextbookCatalogueBinding implements ViewBinding {
  /**
   * getRoot returns this root. bind casts the view it receives to LinearLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonHeadView mCommonHeadView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final TextView tvChosen;

  private FragmentHomeWorkSchoolTextbookCatalogueBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeadView mCommonHeadView, @NonNull RecyclerView mRecyclerView,
      @NonNull SwipeRefreshLayout mSwipeRefreshLayout, @NonNull TextView tvChosen) {
    this.rootView = rootView;
    this.mCommonHeadView = mCommonHeadView;
    this.mRecyclerView = mRecyclerView;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.tvChosen = tvChosen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkSchoolTextbookCatalogueBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout params from it, since
   * attachToRoot is false. When attachToParent is true the root is added afterwards, which
   * requires parent to be non-null.
   */
  @NonNull
  public static FragmentHomeWorkSchoolTextbookCatalogueBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_work_school_textbook_catalogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkSchoolTextbookCatalogueBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out leaves id at the first view not found.
    // For example, a missing RecyclerView leaves R.id.mRecyclerView for the message below.
    missingId: {
      id = R.id.mCommonHeadView;
      CommonHeadView mCommonHeadView = rootView.findViewById(id);
      if (mCommonHeadView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout mSwipeRefreshLayout = rootView.findViewById(id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_chosen;
      TextView tvChosen = rootView.findViewById(id);
      if (tvChosen == null) {
        break missingId;
      }

      return new FragmentHomeWorkSchoolTextbookCatalogueBinding((LinearLayout) rootView,
          mCommonHeadView, mRecyclerView, mSwipeRefreshLayout, tvChosen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
