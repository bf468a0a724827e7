/*
 * Binds the fragment_home_work_correction_list layout, which has a LinearLayout root, a
 * ConstraintLayout, a SwipeRefreshLayout, a RecyclerView and two text views. Inflate produces the
 * root and delegates to bind. Bind resolves the five views by ID in a fixed order and builds the
 * holder through the private constructor. The first ID it cannot find stops it with a
 * NullPointerException that names that ID.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class FragmentHomeWorkCorrectionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clReviseTop;

  /**
   * findViewById searches the root and all its descendants, so rlTypeList is found by ID wherever
   * it sits, whether or not it is nested in this refresh layout.
   */
  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final RecyclerView rlTypeList;

  @NonNull
  public final SuperTextView tvFilterReviseType;

  @NonNull
  public final TextView tvReviseCount;

  private FragmentHomeWorkCorrectionListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clReviseTop, @NonNull SwipeRefreshLayout mSwipeRefreshLayout,
      @NonNull RecyclerView rlTypeList, @NonNull SuperTextView tvFilterReviseType,
      @NonNull TextView tvReviseCount) {
    this.rootView = rootView;
    this.clReviseTop = clReviseTop;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.rlTypeList = rlTypeList;
    this.tvFilterReviseType = tvFilterReviseType;
    this.tvReviseCount = tvReviseCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkCorrectionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkCorrectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below so that bind receives the
    // inflated root.
    View root = inflater.inflate(R.layout.fragment_home_work_correction_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkCorrectionListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The lookups run in the order listed. If rl_type_list and tv_revise_count are both missing,
    // id still holds rl_type_list when the block exits, so only that ID appears in the message.
    missingId: {
      id = R.id.cl_revise_top;
      ConstraintLayout clReviseTop = rootView.findViewById(id);
      if (clReviseTop == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout mSwipeRefreshLayout = rootView.findViewById(id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_type_list;
      RecyclerView rlTypeList = rootView.findViewById(id);
      if (rlTypeList == null) {
        break missingId;
      }

      id = R.id.tv_filter_revise_type;
      SuperTextView tvFilterReviseType = rootView.findViewById(id);
      if (tvFilterReviseType == null) {
        break missingId;
      }

      id = R.id.tv_revise_count;
      TextView tvReviseCount = rootView.findViewById(id);
      if (tvReviseCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new FragmentHomeWorkCorrectionListBinding((LinearLayout) rootView, clReviseTop,
          mSwipeRefreshLayout, rlTypeList, tvFilterReviseType, tvReviseCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
