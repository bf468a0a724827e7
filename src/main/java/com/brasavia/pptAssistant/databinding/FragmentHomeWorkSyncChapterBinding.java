/*
 * Ties the fragment_home_work_sync_chapter layout to typed references for its child views. The
 * inflate methods build the view tree and hand its top view to bind. bind looks up six child ids
 * and passes them, with the root, into the private constructor. Callers either inflate through one
 * of the two inflate methods or call bind on a tree they already hold, then use getRoot as the
 * view to display. The references are fixed once bind succeeds, so they point into that one tree
 * only.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class FragmentHomeWorkSyncChapterBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed only through getRoot. bind casts the passed view to
   * LinearLayout, so a tree whose top view is another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gradeImage;

  /**
   * Bound from ll_grade even though the view there is a RelativeLayout; the field type follows the
   * view in this layout, not the id prefix.
   */
  @NonNull
  public final RelativeLayout gradeLayout;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final TextView tvChosen;

  @NonNull
  public final SuperTextView tvGrade;

  private FragmentHomeWorkSyncChapterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView gradeImage, @NonNull RelativeLayout gradeLayout,
      @NonNull RecyclerView mRecyclerView, @NonNull SwipeRefreshLayout mSwipeRefreshLayout,
      @NonNull TextView tvChosen, @NonNull SuperTextView tvGrade) {
    this.rootView = rootView;
    this.gradeImage = gradeImage;
    this.gradeLayout = gradeLayout;
    this.mRecyclerView = mRecyclerView;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.tvChosen = tvChosen;
    this.tvGrade = tvGrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkSyncChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkSyncChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout params apply to root. Inflating with attach
    // false keeps the returned view the layout's own top view rather than the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_home_work_sync_chapter, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkSyncChapterBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_grade;
      ImageView gradeImage = rootView.findViewById(id);
      if (gradeImage == null) {
        break missingId;
      }

      id = R.id.ll_grade;
      RelativeLayout gradeLayout = rootView.findViewById(id);
      if (gradeLayout == null) {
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

      id = R.id.tv_grade;
      SuperTextView tvGrade = rootView.findViewById(id);
      if (tvGrade == null) {
        break missingId;
      }

      return new FragmentHomeWorkSyncChapterBinding((LinearLayout) rootView, gradeImage, gradeLayout,
          mRecyclerView, mSwipeRefreshLayout, tvChosen, tvGrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
