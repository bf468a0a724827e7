/*
 * Binds fragment_home_work_school_paper_child, whose root is a ConstraintLayout rather than a
 * LinearLayout, so getRoot returns that type and bind casts to it. inflate inflates the layout and
 * passes the root to bind. bind resolves eight required ids in order and either constructs the
 * binding or throws a NullPointerException naming the first missing id. The fields hold three
 * TagView items, a LinearLayout, a RecyclerView with a SwipeRefreshLayout, a search view and a
 * plain View.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.view.HomeWorkSearchView;
import com.brasavia.pptAssistant.homework.view.TagView;

public final class FragmentHomeWorkSchoolPaperChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TagView gradeTag;

  @NonNull
  public final TagView subjectTag;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TagView typeTag;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * searchView is bound from R.id.sv_search_bar and placeholderView from R.id.view; the latter is
   * held only as a View, so only View methods are available without a cast.
   */
  @NonNull
  public final HomeWorkSearchView searchView;

  @NonNull
  public final View placeholderView;

  private FragmentHomeWorkSchoolPaperChildBinding(@NonNull ConstraintLayout root,
      @NonNull TagView gradeTag, @NonNull TagView subjectTag, @NonNull LinearLayout tagLayout,
      @NonNull TagView typeTag, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull HomeWorkSearchView searchView,
      @NonNull View placeholderView) {
    this.root = root;
    this.gradeTag = gradeTag;
    this.subjectTag = subjectTag;
    this.tagLayout = tagLayout;
    this.typeTag = typeTag;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.searchView = searchView;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeWorkSchoolPaperChildBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkSchoolPaperChildBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but with attachToRoot false gives the root LayoutParams from parent
    // while still returning the layout root for bind. addView below needs parent non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_work_school_paper_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkSchoolPaperChildBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Lookup order decides the message: if ll_grade and sv_search_bar are both absent, the
    // exception names ll_grade, because the first break leaves the block.
    missingId: {
      id = R.id.ll_grade;
      TagView gradeTag = rootView.findViewById(id);
      if (gradeTag == null) {
        break missingId;
      }

      id = R.id.ll_subject;
      TagView subjectTag = rootView.findViewById(id);
      if (subjectTag == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.ll_type;
      TagView typeTag = rootView.findViewById(id);
      if (typeTag == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.sv_search_bar;
      HomeWorkSearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.view;
      View placeholderView = rootView.findViewById(id);
      if (placeholderView == null) {
        break missingId;
      }

      // A root of another type, such as a LinearLayout, makes this cast throw ClassCastException.
      return new FragmentHomeWorkSchoolPaperChildBinding((ConstraintLayout) rootView, gradeTag,
          subjectTag, tagLayout, typeTag, recyclerView, swipeRefresh, searchView, placeholderView);
    }
    // getResourceName yields the package:type/entry form of id, for example ending in id/view when
    // the placeholder is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
