/*
 * Binds the fragment_home_work_choose_question layout, whose root is a LinearLayout, to twelve
 * typed child views. The fields, lookup order and error handling match
 * FragmentHomeWorkChooseJyeooBinding. inflate turns the layout into a view tree and calls bind,
 * which resolves each child by id and throws on the first id it cannot find. The private
 * constructor runs only after every lookup succeeds, so no public field of an instance is ever
 * null.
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

public final class FragmentHomeWorkChooseQuestionBinding implements ViewBinding {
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
   * Typed as View, so the view with id view_line may be of any class.
   */
  @NonNull
  public final View viewLine;

  private FragmentHomeWorkChooseQuestionBinding(@NonNull LinearLayout rootView,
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
  public static FragmentHomeWorkChooseQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither sized for a container nor attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkChooseQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, and attaching is left to addView so it
    // happens at most once. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_home_work_choose_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkChooseQuestionBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so a break out of the labeled block leaves it naming the
    // view that failed, and the error message is built from it.
    int id;
    missingId: {
      id = R.id.ll_choose_all;
      LinearLayout llChooseAll = rootView.findViewById(id);
      if (llChooseAll == null) {
        break missingId;
      }

      id = R.id.ll_difficulty;
      // Each result is cast to its declared type on assignment, so if ll_difficulty belongs to a
      // view that is not a TagView, the cast throws ClassCastException rather than reporting a
      // missing id.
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
      // The layout ids mRecyclerView and mSwipeRefreshLayout map to the fields recyclerView and
      // swipeRefreshLayout, so a renamed id has to be changed in these lookups.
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

      // This line is reached only when all twelve views are found, and the cast requires the
      // layout's root to be a LinearLayout.
      return new FragmentHomeWorkChooseQuestionBinding((LinearLayout) rootView, llChooseAll,
          llDifficulty, llRegion, llTag, llType, recyclerView, swipeRefreshLayout, rlSumScore,
          rlTitle, tvChosen, tvSumScore, viewLine);
    }
    // For example, if tv_chosen is missing, the nine earlier lookups pass and id ends as
    // R.id.tv_chosen, so the message names that resource and the last two lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
