/*
 * Gives typed access to the fragment_interactive_notice layout: a Group, a refreshable list, a
 * count label and a send label under a ConstraintLayout root. inflate builds the view tree and
 * hands it to bind, which resolves the five children in a fixed order and throws at the first
 * absent one. A returned binding therefore has every public field set, and it keeps nothing beyond
 * these references.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class FragmentInteractiveNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view it
   * references in the layout.
   */
  @NonNull
  public final Group group;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;
  /**
   * Bound from R.id.stv_notice_count but typed as TextView, so callers reach only TextView methods
   * through it.
   */
  @NonNull
  public final TextView countText;
  @NonNull
  public final SuperTextView sendNoticeText;

  private FragmentInteractiveNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView mCount, @NonNull SuperTextView sendNoticeText) {
    this.rootView = rootView;
    this.group = group;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.countText = mCount;
    this.sendNoticeText = sendNoticeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInteractiveNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInteractiveNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root. Attaching happens below, and
    // only when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_interactive_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInteractiveNoticeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id below.
    int id;
    missingId:
    {
      // Checks run from top to bottom, so if group_notice and tv_send_notice are both absent, only
      // group_notice is named.
      id = R.id.group_notice;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.stv_notice_count;
      TextView mCount = rootView.findViewById(id);
      if (mCount == null) {
        break missingId;
      }

      id = R.id.tv_send_notice;
      SuperTextView sendNoticeText = rootView.findViewById(id);
      if (sendNoticeText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, matching the type that getRoot returns.
      return new FragmentInteractiveNoticeBinding((ConstraintLayout) rootView, group, recyclerView,
          swipeRefresh, mCount, sendNoticeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
