/*
 * Exposes the views of R.layout.fragment_resource_local as typed fields: a CommonHeadView header,
 * a ResourceSearchView, two RecyclerViews, two SuperTextViews, a TextView and a plain View. The
 * inflate overloads inflate the layout and delegate to bind, which resolves all eight children by
 * ID. bind stops at the first missing view; otherwise it returns a binding whose fields and root
 * stay fixed.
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
import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.courseware.view.ResourceSearchView;

public final class FragmentResourceLocalBinding implements ViewBinding {
  /**
   * Returned by getRoot. Set from the root after bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonHeadView headerView;

  @NonNull
  public final ResourceSearchView searchView;

  @NonNull
  public final RecyclerView resourceFilterList;

  @NonNull
  public final RecyclerView resourceList;

  /**
   * Bound from R.id.stv_resource_upload. findViewById casts to the declared type, so the view
   * there must be a SuperTextView or bind throws ClassCastException.
   */
  @NonNull
  public final SuperTextView resourceUploadButton;

  @NonNull
  public final SuperTextView uploadTargetButton;

  @NonNull
  public final TextView uploadBottomTitleText;

  /**
   * Kept as a plain View, so any view class under R.id.view_bottom_bg satisfies the lookup.
   */
  @NonNull
  public final View bottomBgView;

  private FragmentResourceLocalBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonHeadView headerView, @NonNull ResourceSearchView searchView,
      @NonNull RecyclerView resourceFilterList, @NonNull RecyclerView resourceList,
      @NonNull SuperTextView resourceUploadButton, @NonNull SuperTextView uploadTargetButton,
      @NonNull TextView uploadBottomTitleText, @NonNull View bottomBgView) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.searchView = searchView;
    this.resourceFilterList = resourceFilterList;
    this.resourceList = resourceList;
    this.resourceUploadButton = resourceUploadButton;
    this.uploadTargetButton = uploadTargetButton;
    this.uploadBottomTitleText = uploadBottomTitleText;
    this.bottomBgView = bottomBgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResourceLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: with no parent, the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResourceLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself. Attaching, when requested,
    // is the separate addView step below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_resource_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResourceLocalBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which reports its ID.
    int id;
    // Lookup order follows the constructor arguments, from ch_header through view_bottom_bg. id is
    // overwritten before each lookup, so after a break it holds exactly the ID whose lookup
    // returned null.
    missingId: {
      id = R.id.ch_header;
      CommonHeadView headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.mSearchView;
      ResourceSearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.rv_resource_filter;
      RecyclerView resourceFilterList = rootView.findViewById(id);
      if (resourceFilterList == null) {
        break missingId;
      }

      id = R.id.rv_resource_list;
      RecyclerView resourceList = rootView.findViewById(id);
      if (resourceList == null) {
        break missingId;
      }

      id = R.id.stv_resource_upload;
      SuperTextView resourceUploadButton = rootView.findViewById(id);
      if (resourceUploadButton == null) {
        break missingId;
      }

      id = R.id.stv_upload_target;
      SuperTextView uploadTargetButton = rootView.findViewById(id);
      if (uploadTargetButton == null) {
        break missingId;
      }

      id = R.id.tv_upload_bottom_title;
      TextView uploadBottomTitleText = rootView.findViewById(id);
      if (uploadBottomTitleText == null) {
        break missingId;
      }

      id = R.id.view_bottom_bg;
      View bottomBgView = rootView.findViewById(id);
      if (bottomBgView == null) {
        break missingId;
      }

      return new FragmentResourceLocalBinding((ConstraintLayout) rootView, headerView, searchView,
          resourceFilterList, resourceList, resourceUploadButton, uploadTargetButton,
          uploadBottomTitleText, bottomBgView);
    }
    // getResourceName converts the int ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
