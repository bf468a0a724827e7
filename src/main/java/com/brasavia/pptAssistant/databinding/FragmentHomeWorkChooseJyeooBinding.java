/*
 * Binds the fragment_home_work_choose_jyeoo layout, whose root is a LinearLayout, to twelve typed
 * child views, three of them TagView instances. inflate produces the root and passes it to bind,
 * which can also take a root inflated elsewhere. bind fetches each child by id in declaration
 * order and stops at the first id it cannot find, throwing with that id's resource name. Only when
 * every lookup succeeds does the private constructor run, so each public field of an instance
 * refers to a live view inside the bound hierarchy.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.view.TagView;

public final class FragmentHomeWorkChooseJyeooBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChooseAll;

  @NonNull
  public final TagView llDifficulty;

  @NonNull
  public final TagView llRegion;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final TagView llType;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RelativeLayout rlSumScore;

  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final TextView tvChosen;

  @NonNull
  public final TextView tvSumScore;

  /**
   * Declared as a plain View, so any class of view with id view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private FragmentHomeWorkChooseJyeooBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChooseAll, @NonNull TagView llDifficulty, @NonNull TagView llRegion,
      @NonNull LinearLayout llTag, @NonNull TagView llType, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RelativeLayout rlSumScore,
      @NonNull CommonHeadView rlTitle, @NonNull TextView tvChosen, @NonNull TextView tvSumScore,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.llChooseAll = llChooseAll;
    this.llDifficulty = llDifficulty;
    this.llRegion = llRegion;
    this.llTag = llTag;
    this.llType = llType;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.rlSumScore = rlSumScore;
    this.rlTitle = rlTitle;
    this.tvChosen = tvChosen;
    this.tvSumScore = tvSumScore;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkChooseJyeooBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root carries no parent-derived layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkChooseJyeooBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the inflater size the root for that
    // parent while attaching only once through addView. A true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_home_work_choose_jyeoo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkChooseJyeooBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it still identifies the view that was not
    // found, and the error message is built from it.
    int id;
    missingId: {
      id = R.id.ll_choose_all;
      LinearLayout llChooseAll = rootView.findViewById(id);
      if (llChooseAll == null) {
        break missingId;
      }

      id = R.id.ll_difficulty;
      // The result of findViewById is cast to TagView on assignment, so a view with this id of
      // another class throws ClassCastException instead of taking the missing-id path.
      TagView llDifficulty = rootView.findViewById(id);
      if (llDifficulty == null) {
        break missingId;
      }

      id = R.id.ll_region;
      TagView llRegion = rootView.findViewById(id);
      if (llRegion == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout llTag = rootView.findViewById(id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.ll_type;
      TagView llType = rootView.findViewById(id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      // The recyclerView field comes from the id mRecyclerView and swipeRefreshLayout from
      // mSwipeRefreshLayout, so these field names do not follow the layout ids.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_sum_score;
      RelativeLayout rlSumScore = rootView.findViewById(id);
      if (rlSumScore == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_chosen;
      TextView tvChosen = rootView.findViewById(id);
      if (tvChosen == null) {
        break missingId;
      }

      id = R.id.tv_sum_score;
      TextView tvSumScore = rootView.findViewById(id);
      if (tvSumScore == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // All twelve lookups have succeeded by this point, and the root must be a LinearLayout or
      // this cast throws.
      return new FragmentHomeWorkChooseJyeooBinding((LinearLayout) rootView, llChooseAll,
          llDifficulty, llRegion, llTag, llType, recyclerView, swipeRefreshLayout, rlSumScore,
          rlTitle, tvChosen, tvSumScore, viewLine);
    }
    // For example, if ll_type is absent, the four lookups before it pass, id ends as R.id.ll_type,
    // and the later lookups never run, so only that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
