/*
 * Binds the fragment_interactive_message_list layout: a ConstraintLayout root with two
 * RecyclerViews and a SwipeRefreshLayout. bind, reached directly or through either inflate
 * overload, finds the three ids in order. It either returns a binding holding all of them or
 * throws, naming the first one missing.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class FragmentInteractiveMessageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * mRecyclerView and rvLetter are both RecyclerView, so swapping their constructor arguments
   * would compile and silently bind the wrong views; only the order in bind keeps them apart.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final RecyclerView rvLetter;

  private FragmentInteractiveMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mRecyclerView,
      @NonNull SwipeRefreshLayout mSwipeRefreshLayout, @NonNull RecyclerView rvLetter) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.rvLetter = rvLetter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInteractiveMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInteractiveMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; attaching, when asked for, happens on the
    // next lines.
    View root = inflater.inflate(R.layout.fragment_interactive_message_list, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInteractiveMessageListBinding bind(@NonNull View rootView) {
    // Every view below is required; the first missing id is reported.
    int id;
    missingId: {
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

      id = R.id.rv_letter;
      RecyclerView rvLetter = rootView.findViewById(id);
      if (rvLetter == null) {
        break missingId;
      }

      // The root cast succeeds only for a ConstraintLayout root; another class throws
      // ClassCastException.
      return new FragmentInteractiveMessageListBinding((ConstraintLayout) rootView, mRecyclerView,
          mSwipeRefreshLayout, rvLetter);
    }
    // With only rv_letter absent, both earlier lookups succeed and the message names rv_letter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
