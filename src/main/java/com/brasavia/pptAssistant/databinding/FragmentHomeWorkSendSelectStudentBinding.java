/*
 * Binds the select-student fragment layout, a LinearLayout root holding three required views, to
 * typed final fields. inflate always defers to bind, which checks rl_student_list, rl_title and
 * tv_count in that order. It either returns a complete binding or throws NullPointerException
 * naming the first id it could not find.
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

public final class FragmentHomeWorkSendSelectStudentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlStudentList;

  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final TextView tvCount;

  private FragmentHomeWorkSendSelectStudentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rlStudentList, @NonNull CommonHeadView rlTitle,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.rlStudentList = rlStudentList;
    this.rlTitle = rlTitle;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkSendSelectStudentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkSendSelectStudentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, since attachToRoot is false. With
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_home_work_send_select_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkSendSelectStudentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If tv_count alone is missing, the first two lookups succeed
    // and the message names tv_count.
    missingId: {
      id = R.id.rl_student_list;
      RecyclerView rlStudentList = rootView.findViewById(id);
      if (rlStudentList == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, and any other root type throws
      // ClassCastException after the three lookups pass.
      return new FragmentHomeWorkSendSelectStudentBinding((LinearLayout) rootView, rlStudentList,
          rlTitle, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
