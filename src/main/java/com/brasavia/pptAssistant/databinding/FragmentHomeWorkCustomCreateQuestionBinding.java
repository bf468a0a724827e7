/*
 * Gives typed access to the views of the layout fragment_home_work_custom_create_question: a
 * bottom ConstraintLayout, a set-question foot view and header view, a CommonHeadView, the
 * RecyclerView rvQuestion and the TextView tvSure. Inflate builds the layout and passes its root
 * to bind. Bind looks up those six children by id in a fixed order and either constructs the
 * binding or throws, naming the first id that was absent.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.create.custom.view.SetQuestionFootView;
import com.brasavia.pptAssistant.homework.create.custom.view.SetQuestionHeaderView;

public final class FragmentHomeWorkCustomCreateQuestionBinding implements ViewBinding {
  /**
   * The root, returned by getRoot, is what a caller places on screen or adds to a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final SetQuestionFootView mSetQuestionFootView;

  @NonNull
  public final SetQuestionHeaderView mSetQuestionHeaderView;

  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final RecyclerView rvQuestion;

  @NonNull
  public final TextView tvSure;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private FragmentHomeWorkCustomCreateQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull SetQuestionFootView mSetQuestionFootView,
      @NonNull SetQuestionHeaderView mSetQuestionHeaderView, @NonNull CommonHeadView rlTitle,
      @NonNull RecyclerView rvQuestion, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.mSetQuestionFootView = mSetQuestionFootView;
    this.mSetQuestionHeaderView = mSetQuestionHeaderView;
    this.rlTitle = rlTitle;
    this.rvQuestion = rvQuestion;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkCustomCreateQuestionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkCustomCreateQuestionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent is used only for layout params here; adding to it happens on the next step, so
    // that bind still receives the ConstraintLayout root.
    View root = inflater.inflate(R.layout.fragment_home_work_custom_create_question, parent, false);
    // A true value with a null parent would reach addView on null, so callers pass a parent
    // whenever they set it.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkCustomCreateQuestionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The first null lookup ends the block with its id still stored. For example, a layout lacking
    // rv_question stops here with id equal to R.id.rv_question, and tv_sure is never looked up.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.mSetQuestionFootView;
      SetQuestionFootView mSetQuestionFootView = rootView.findViewById(id);
      if (mSetQuestionFootView == null) {
        break missingId;
      }

      id = R.id.mSetQuestionHeaderView;
      SetQuestionHeaderView mSetQuestionHeaderView = rootView.findViewById(id);
      if (mSetQuestionHeaderView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_question;
      RecyclerView rvQuestion = rootView.findViewById(id);
      if (rvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // Casts the root; the passed view itself must be a ConstraintLayout, since the checks above
      // examine only its descendants.
      return new FragmentHomeWorkCustomCreateQuestionBinding((ConstraintLayout) rootView, clBottom,
          mSetQuestionFootView, mSetQuestionHeaderView, rlTitle, rvQuestion, tvSure);
    }
    // Turns the stored numeric id into its resource name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
