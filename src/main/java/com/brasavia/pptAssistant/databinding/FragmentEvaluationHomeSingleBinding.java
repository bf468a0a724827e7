/*
 * Binds the fragment_evaluation_home_single layout to typed references to its six required views
 * plus the root. inflate builds the view tree and delegates to bind. bind resolves each id in a
 * fixed order and gives the views to the private constructor. If any id is absent, bind throws
 * before an instance exists, so every public field of a returned binding is non-null.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class FragmentEvaluationHomeSingleBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind requires the incoming view to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ImageView imageView2;

  /**
   * Resolved from the id mQuickSearchKeyBoard, whose name differs from this field's.
   */
  @NonNull
  public final QuickSearchKeyBoard quickSearchKeyBoard;

  /**
   * Resolved from the id mSwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView rvStudentList;

  @NonNull
  public final TextView textView6;

  /**
   * Private, so only bind, after all lookups succeed, can create an instance.
   */
  private FragmentEvaluationHomeSingleBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clEmpty, @NonNull ImageView imageView2,
      @NonNull QuickSearchKeyBoard quickSearchKeyBoard, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RecyclerView rvStudentList, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.clEmpty = clEmpty;
    this.imageView2 = imageView2;
    this.quickSearchKeyBoard = quickSearchKeyBoard;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.rvStudentList = rvStudentList;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvaluationHomeSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluationHomeSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so inflate returns the layout root itself. Attaching, if
    // requested, happens in a separate step.
    View root = inflater.inflate(R.layout.fragment_evaluation_home_single, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is invoked on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluationHomeSingleBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.cl_empty;
      // The found view is cast to the variable's declared type, so a view of a different class
      // under this id fails with ClassCastException rather than a null result.
      ConstraintLayout clEmpty = rootView.findViewById(id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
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

      // Throws ClassCastException if the bound root is not a RelativeLayout.
      return new FragmentEvaluationHomeSingleBinding((RelativeLayout) rootView, clEmpty, imageView2,
          quickSearchKeyBoard, swipeRefreshLayout, rvStudentList, textView6);
    }
    // id holds the first id whose lookup returned null. For example, if imageView2 and textView6
    // are both missing, only imageView2 is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
