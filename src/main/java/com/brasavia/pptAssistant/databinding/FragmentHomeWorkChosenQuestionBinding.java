/*
 * Binds the fragment_home_work_chosen_question layout, whose root is a LinearLayout, to nine typed
 * child views: two ConstraintLayouts, a RecyclerView, a CommonHeadView and five TextViews. The
 * inflate overloads build the view tree and pass its root to bind. bind resolves each child by id
 * in a fixed order and throws on the first id it cannot find, so a binding is built only when the
 * whole layout matches.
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
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

public final class FragmentHomeWorkChosenQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clEditTip;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSaveToDraft;

  @NonNull
  public final TextView tvSendToStudent;

  @NonNull
  public final TextView tvSumScore;

  private FragmentHomeWorkChosenQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clEditTip,
      @NonNull RecyclerView recyclerView, @NonNull CommonHeadView rlTitle, @NonNull TextView tvAdd,
      @NonNull TextView tvNext, @NonNull TextView tvSaveToDraft,
      @NonNull TextView tvSendToStudent, @NonNull TextView tvSumScore) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clEditTip = clEditTip;
    this.recyclerView = recyclerView;
    this.rlTitle = rlTitle;
    this.tvAdd = tvAdd;
    this.tvNext = tvNext;
    this.tvSaveToDraft = tvSaveToDraft;
    this.tvSendToStudent = tvSendToStudent;
    this.tvSumScore = tvSumScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkChosenQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkChosenQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout parameters, and addView performs the
    // single attach. If attachToParent is true, parent must not be null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_work_chosen_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkChosenQuestionBinding bind(@NonNull View rootView) {
    // id is assigned ahead of every lookup, so after any break it identifies the missing view for
    // the error message.
    int id;
    missingId: {
      id = R.id.cl_bottom;
      // The lookup result is cast to ConstraintLayout on assignment, so a view with this id of
      // another class throws ClassCastException rather than being reported as missing.
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_edit_tip;
      ConstraintLayout clEditTip = rootView.findViewById(id);
      if (clEditTip == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      // The recyclerView field is read from the id mRecyclerView, not from an id matching its
      // name.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_save_to_draft;
      TextView tvSaveToDraft = rootView.findViewById(id);
      if (tvSaveToDraft == null) {
        break missingId;
      }

      id = R.id.tv_send_to_student;
      TextView tvSendToStudent = rootView.findViewById(id);
      if (tvSendToStudent == null) {
        break missingId;
      }

      id = R.id.tv_sum_score;
      TextView tvSumScore = rootView.findViewById(id);
      if (tvSumScore == null) {
        break missingId;
      }

      // This line runs only after all nine lookups succeed, and the root must be a LinearLayout
      // for this cast to pass.
      return new FragmentHomeWorkChosenQuestionBinding((LinearLayout) rootView, clBottom,
          clEditTip, recyclerView, rlTitle, tvAdd, tvNext, tvSaveToDraft, tvSendToStudent,
          tvSumScore);
    }
    // For example, if tv_save_to_draft is absent, the first six lookups pass and id ends as
    // R.id.tv_save_to_draft, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
