/*
 * Binds the fragment_home_work_wrong_details layout: a ConstraintLayout root with a
 * CommonHeadView, a RecyclerView, two TextViews and a plain View. inflate builds the tree and
 * hands its root to bind, which resolves the five ids one after another and stores them in public
 * final fields. The layout root stays private and is reached only through getRoot.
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

public final class FragmentHomeWorkWrongDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final RecyclerView rvStudentList;

  @NonNull
  public final TextView tvQuestionTitle;

  @NonNull
  public final TextView tvWrongCount;

  /**
   * Typed as View, so the lookup accepts whatever widget the layout puts under view_mark_header.
   */
  @NonNull
  public final View viewMarkHeader;

  private FragmentHomeWorkWrongDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonHeadView rlTitle, @NonNull RecyclerView rvStudentList,
      @NonNull TextView tvQuestionTitle, @NonNull TextView tvWrongCount,
      @NonNull View viewMarkHeader) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.rvStudentList = rvStudentList;
    this.tvQuestionTitle = tvQuestionTitle;
    this.tvWrongCount = tvWrongCount;
    this.viewMarkHeader = viewMarkHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkWrongDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes get no LayoutParams from a parent, and the
    // result is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkWrongDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is always the layout root that bind
    // expects, whatever attachToParent is.
    View root = inflater.inflate(R.layout.fragment_home_work_wrong_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkWrongDetailsBinding bind(@NonNull View rootView) {
    // Every view below is required; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.rl_title;
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_student_list;
      // findViewById is generic, so a view of another class under this id throws
      // ClassCastException at this assignment rather than returning null.
      RecyclerView rvStudentList = rootView.findViewById(id);
      if (rvStudentList == null) {
        break missingId;
      }

      id = R.id.tv_question_title;
      TextView tvQuestionTitle = rootView.findViewById(id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      id = R.id.tv_wrong_count;
      TextView tvWrongCount = rootView.findViewById(id);
      if (tvWrongCount == null) {
        break missingId;
      }

      id = R.id.view_mark_header;
      View viewMarkHeader = rootView.findViewById(id);
      if (viewMarkHeader == null) {
        break missingId;
      }

      return new FragmentHomeWorkWrongDetailsBinding((ConstraintLayout) rootView, rlTitle,
          rvStudentList, tvQuestionTitle, tvWrongCount, viewMarkHeader);
    }
    // Only a break reaches this line; for a tree missing tv_wrong_count, the message ends with
    // that id's full resource name as given by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
