/*
 * Binds the fragment_evaluation_home_group layout to typed, non-null references to its views, so
 * callers never look views up by id themselves. Either inflate overload builds the view tree and
 * hands its root to bind. bind resolves all eleven required ids and passes the views to the
 * private constructor. bind can also be called directly on a view inflated elsewhere. A finished
 * instance holds only final references and does not change. If any required id is absent, no
 * instance is made and bind throws instead.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.evaluation.quick_search.QuickSearchKeyBoard;

public final class FragmentEvaluationHomeGroupBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot. bind casts the view it receives to
   * RelativeLayout, so the layout's root must be that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnNoGroup;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final LinearLayout llSelectNum;

  /**
   * Resolved from the id mQuickSearchKeyBoard rather than an id matching this field's name, so
   * renaming the id means updating bind as well.
   */
  @NonNull
  public final QuickSearchKeyBoard quickSearchKeyBoard;

  /**
   * Likewise resolved from the id mSwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView rvStudentList;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvNumber;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentEvaluationHomeGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnNoGroup, @NonNull ConstraintLayout clEmpty,
      @NonNull ImageView imageView2, @NonNull ImageView ivAdd, @NonNull ImageView ivMinus,
      @NonNull LinearLayout llSelectNum, @NonNull QuickSearchKeyBoard quickSearchKeyBoard,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView rvStudentList,
      @NonNull TextView textView6, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.btnNoGroup = btnNoGroup;
    this.clEmpty = clEmpty;
    this.imageView2 = imageView2;
    this.ivAdd = ivAdd;
    this.ivMinus = ivMinus;
    this.llSelectNum = llSelectNum;
    this.quickSearchKeyBoard = quickSearchKeyBoard;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.rvStudentList = rvStudentList;
    this.textView6 = textView6;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvaluationHomeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluationHomeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the call returns the layout's own root rather than
    // parent, which is what bind needs. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_evaluation_home_group, parent, false);
    if (attachToParent) {
      // A caller passing true must supply a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluationHomeGroupBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_no_group;
      // findViewById searches the root and all its descendants. The result is cast to the
      // variable's type, so a view of another class under this id throws ClassCastException
      // instead of yielding null.
      TextView btnNoGroup = rootView.findViewById(id);
      if (btnNoGroup == null) {
        break missingId;
      }

      id = R.id.cl_empty;
      ConstraintLayout clEmpty = rootView.findViewById(id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = rootView.findViewById(id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.ll_select_num;
      LinearLayout llSelectNum = rootView.findViewById(id);
      if (llSelectNum == null) {
        break missingId;
      }

      id = R.id.mQuickSearchKeyBoard;
      QuickSearchKeyBoard quickSearchKeyBoard = rootView.findViewById(id);
      if (quickSearchKeyBoard == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_student_list;
      RecyclerView rvStudentList = rootView.findViewById(id);
      if (rvStudentList == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      // This cast succeeds only if the view passed in is a RelativeLayout. Any other root throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentEvaluationHomeGroupBinding((RelativeLayout) rootView, btnNoGroup, clEmpty,
          imageView2, ivAdd, ivMinus, llSelectNum, quickSearchKeyBoard, swipeRefreshLayout,
          rvStudentList, textView6, tvNumber);
    }
    // Reached only through a break, with id still holding the id that failed. For example, if both
    // cl_empty and tv_number are absent, the message names cl_empty because its check runs first.
    // getResourceName returns the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
