/*
 * Gives typed access to the views of R.layout.fragment_register_subject: a RecyclerView, a
 * CommonHeadView and a TextView under a LinearLayout root. The inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each view by ID and throws on the first one
 * missing, so a returned instance always holds all three.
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
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

public final class FragmentRegisterSubjectBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts the root without checking.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView subjectListView;

  @NonNull
  public final CommonHeadView titleView;

  @NonNull
  public final TextView subjectSchoolText;

  private FragmentRegisterSubjectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView subjectListView, @NonNull CommonHeadView titleView,
      @NonNull TextView subjectSchoolText) {
    this.rootView = rootView;
    this.subjectListView = subjectListView;
    this.titleView = titleView;
    this.subjectSchoolText = subjectSchoolText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The addView below attaches only when asked,
    // and throws NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_register_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterSubjectBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which reports its ID.
    int id;
    // Checked in the order rl_subject_list, rl_title, tv_subject_school. For example, if both the
    // list and the title are missing, id still holds rl_subject_list when the block is left, so
    // that name is reported.
    missingId: {
      id = R.id.rl_subject_list;
      RecyclerView subjectListView = rootView.findViewById(id);
      if (subjectListView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_subject_school;
      TextView subjectSchoolText = rootView.findViewById(id);
      if (subjectSchoolText == null) {
        break missingId;
      }

      return new FragmentRegisterSubjectBinding((LinearLayout) rootView, subjectListView,
          titleView, subjectSchoolText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
