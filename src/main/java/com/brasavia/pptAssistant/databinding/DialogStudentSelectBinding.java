/*
 * Holds typed references to the views of the dialog_student_select layout: a nested
 * ConstraintLayout, a ResourceSearchView, two RecyclerViews, two SuperTextViews and a count
 * TextView under a ConstraintLayout root. Both inflate overloads create the layout and pass its
 * root to bind. bind checks the seven children in a fixed order and builds the holder only when
 * each is present, so its fields are never null. The first absent child causes a
 * NullPointerException naming its id.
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

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.courseware.view.ResourceSearchView;

public final class DialogStudentSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ResourceSearchView searchView;

  @NonNull
  public final RecyclerView rvStudentList;

  @NonNull
  public final RecyclerView rvStudentSelect;

  @NonNull
  public final SuperTextView stvComplete;

  @NonNull
  public final TextView tvStudentCount;

  @NonNull
  public final SuperTextView tvTopTitle;

  private DialogStudentSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull ResourceSearchView searchView,
      @NonNull RecyclerView rvStudentList, @NonNull RecyclerView rvStudentSelect,
      @NonNull SuperTextView stvComplete, @NonNull TextView tvStudentCount,
      @NonNull SuperTextView tvTopTitle) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.searchView = searchView;
    this.rvStudentList = rvStudentList;
    this.rvStudentSelect = rvStudentSelect;
    this.stvComplete = stvComplete;
    this.tvStudentCount = tvStudentCount;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStudentSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStudentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the layout root itself is returned and bound; parent still provides
    // layout params, and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_student_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStudentSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup overwrites id before searching, so a break leaves id naming the child that was
    // not found; with cl_search and rv_student_select both absent, cl_search is reported.
    missingId: {
      id = R.id.cl_search;
      ConstraintLayout clSearch = rootView.findViewById(id);
      if (clSearch == null) {
        break missingId;
      }

      // The field searchView is bound from the id mSearchView, and the result is cast to
      // ResourceSearchView on assignment.
      id = R.id.mSearchView;
      ResourceSearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.rv_student_list;
      RecyclerView rvStudentList = rootView.findViewById(id);
      if (rvStudentList == null) {
        break missingId;
      }

      id = R.id.rv_student_select;
      RecyclerView rvStudentSelect = rootView.findViewById(id);
      if (rvStudentSelect == null) {
        break missingId;
      }

      id = R.id.stv_complete;
      SuperTextView stvComplete = rootView.findViewById(id);
      if (stvComplete == null) {
        break missingId;
      }

      id = R.id.tv_student_count;
      TextView tvStudentCount = rootView.findViewById(id);
      if (tvStudentCount == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      SuperTextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // Reached only when all seven children were found; the root is cast to ConstraintLayout
      // here, separately from the clSearch child of the same type.
      return new DialogStudentSelectBinding((ConstraintLayout) rootView, clSearch, searchView,
          rvStudentList, rvStudentSelect, stvComplete, tvStudentCount, tvTopTitle);
    }
    // Converts the numeric id left from the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
