/*
 * Exposes the views of the layout_school_res_top_func layout under a ConstraintLayout root: two
 * Groups, a ResourceSearchView from the app's courseware.view package and seven SuperTextViews.
 * The inflate methods create the tree and pass its root to bind, which looks up all ten children
 * by id and fails on the first one missing. Callers work through the public final fields once a
 * binding is returned.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.courseware.view.ResourceSearchView;

public final class LayoutSchoolResTopFuncBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies visibility and elevation set on it to every view it
   * references, so changing one of these fields affects all of those views at once.
   */
  @NonNull
  public final Group groupFuncEdit;

  @NonNull
  public final Group groupFuncNormal;

  /**
   * The field name differs from its id, which is R.id.mSearchView. A layout change has to keep
   * that id for bind to succeed.
   */
  @NonNull
  public final ResourceSearchView searchView;

  @NonNull
  public final SuperTextView stvCancel;

  @NonNull
  public final SuperTextView stvDownload;

  @NonNull
  public final SuperTextView stvEdit;

  @NonNull
  public final SuperTextView stvJoinBook;

  @NonNull
  public final SuperTextView stvMore;

  @NonNull
  public final SuperTextView stvTypeFilter;

  @NonNull
  public final SuperTextView stvUpload;

  private LayoutSchoolResTopFuncBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupFuncEdit, @NonNull Group groupFuncNormal,
      @NonNull ResourceSearchView searchView, @NonNull SuperTextView stvCancel,
      @NonNull SuperTextView stvDownload, @NonNull SuperTextView stvEdit,
      @NonNull SuperTextView stvJoinBook, @NonNull SuperTextView stvMore,
      @NonNull SuperTextView stvTypeFilter, @NonNull SuperTextView stvUpload) {
    this.rootView = rootView;
    this.groupFuncEdit = groupFuncEdit;
    this.groupFuncNormal = groupFuncNormal;
    this.searchView = searchView;
    this.stvCancel = stvCancel;
    this.stvDownload = stvDownload;
    this.stvEdit = stvEdit;
    this.stvJoinBook = stvJoinBook;
    this.stvMore = stvMore;
    this.stvTypeFilter = stvTypeFilter;
    this.stvUpload = stvUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSchoolResTopFuncBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the caller must add the returned
    // root to the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSchoolResTopFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the root afterwards keeps both the layout parameters derived
    // from the parent and the new root in hand for bind. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.layout_school_res_top_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSchoolResTopFuncBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Ids are tried in a fixed order, and the first absent one ends the block. Each cast to Group,
    // ResourceSearchView or SuperTextView throws ClassCastException if the layout holds a
    // different type under that id.
    missingId: {
      id = R.id.group_func_edit;
      Group groupFuncEdit = (Group) rootView.findViewById(id);
      if (groupFuncEdit == null) {
        break missingId;
      }

      id = R.id.group_func_normal;
      Group groupFuncNormal = (Group) rootView.findViewById(id);
      if (groupFuncNormal == null) {
        break missingId;
      }

      id = R.id.mSearchView;
      ResourceSearchView searchView = (ResourceSearchView) rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.stv_cancel;
      SuperTextView stvCancel = (SuperTextView) rootView.findViewById(id);
      if (stvCancel == null) {
        break missingId;
      }

      id = R.id.stv_download;
      SuperTextView stvDownload = (SuperTextView) rootView.findViewById(id);
      if (stvDownload == null) {
        break missingId;
      }

      id = R.id.stv_edit;
      SuperTextView stvEdit = (SuperTextView) rootView.findViewById(id);
      if (stvEdit == null) {
        break missingId;
      }

      id = R.id.stv_join_book;
      SuperTextView stvJoinBook = (SuperTextView) rootView.findViewById(id);
      if (stvJoinBook == null) {
        break missingId;
      }

      id = R.id.stv_more;
      SuperTextView stvMore = (SuperTextView) rootView.findViewById(id);
      if (stvMore == null) {
        break missingId;
      }

      id = R.id.stv_type_filter;
      SuperTextView stvTypeFilter = (SuperTextView) rootView.findViewById(id);
      if (stvTypeFilter == null) {
        break missingId;
      }

      id = R.id.stv_upload;
      SuperTextView stvUpload = (SuperTextView) rootView.findViewById(id);
      if (stvUpload == null) {
        break missingId;
      }

      // This is reached only once all ten lookups have succeeded. The root must still be a
      // ConstraintLayout, or this cast throws.
      return new LayoutSchoolResTopFuncBinding((ConstraintLayout) rootView, groupFuncEdit,
          groupFuncNormal, searchView, stvCancel, stvDownload, stvEdit, stvJoinBook, stvMore,
          stvTypeFilter, stvUpload);
    }
    // Turning the id into its resource name gives a readable message, for instance one ending in
    // id/stv_upload if only that last view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
