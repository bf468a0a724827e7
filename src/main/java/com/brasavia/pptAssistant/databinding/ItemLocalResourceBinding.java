/*
 * Binds the ten child views of the item_local_resource layout: a select icon, a progress bar, two
 * SuperTextViews, five text views and a bare View. Both inflate methods end in bind, which
 * searches the inflated tree for each id in turn. Each found view is cast to the type its field
 * declares. bind succeeds only when every lookup returns a view and otherwise throws a
 * NullPointerException naming the first missing id. The fields are final and filled once by the
 * private constructor.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class ItemLocalResourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * stvBg and stvRetry are cast to SuperTextView, so the layout must use that library class at
   * stv_bg and stv_retry or bind throws ClassCastException.
   */
  @NonNull
  public final SuperTextView stvBg;

  @NonNull
  public final SuperTextView stvRetry;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvResourceName;

  @NonNull
  public final TextView tvResourceUploadFail;

  @NonNull
  public final TextView tvResourceUploaded;

  @NonNull
  public final TextView tvSize;

  /**
   * Kept as a plain View because bind applies no cast to it, so any view class at view_line is
   * accepted.
   */
  @NonNull
  public final View viewLine;

  private ItemLocalResourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelect, @NonNull ProgressBar progressBar,
      @NonNull SuperTextView stvBg, @NonNull SuperTextView stvRetry,
      @NonNull TextView tvCreateTime, @NonNull TextView tvResourceName,
      @NonNull TextView tvResourceUploadFail, @NonNull TextView tvResourceUploaded,
      @NonNull TextView tvSize, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.progressBar = progressBar;
    this.stvBg = stvBg;
    this.stvRetry = stvRetry;
    this.tvCreateTime = tvCreateTime;
    this.tvResourceName = tvResourceName;
    this.tvResourceUploadFail = tvResourceUploadFail;
    this.tvResourceUploaded = tvResourceUploaded;
    this.tvSize = tvSize;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root is inflated without layout params
   * from a parent.
   */
  @NonNull
  public static ItemLocalResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * false is always passed to the inflater, so the only attachment is the addView below. That call
   * runs only when attachToParent is true and needs a non-null parent.
   */
  @NonNull
  public static ItemLocalResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_local_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in a fixed order, and each writes its id into id before searching. The first
   * null result leaves the labelled block with that id. If the progress bar at progress_bar is
   * missing, the message names progress_bar and the eight later views are never searched.
   */
  @NonNull
  public static ItemLocalResourceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = (ImageView) rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stv_bg;
      SuperTextView stvBg = (SuperTextView) rootView.findViewById(id);
      if (stvBg == null) {
        break missingId;
      }

      id = R.id.stv_retry;
      SuperTextView stvRetry = (SuperTextView) rootView.findViewById(id);
      if (stvRetry == null) {
        break missingId;
      }

      // The ids here and at tv_ResourceName and tv_Size are matched exactly as they stand in R.id.
      id = R.id.tv_CreateTime;
      TextView tvCreateTime = (TextView) rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_ResourceName;
      TextView tvResourceName = (TextView) rootView.findViewById(id);
      if (tvResourceName == null) {
        break missingId;
      }

      id = R.id.tv_resource_upload_fail;
      TextView tvResourceUploadFail = (TextView) rootView.findViewById(id);
      if (tvResourceUploadFail == null) {
        break missingId;
      }

      id = R.id.tv_resource_uploaded;
      TextView tvResourceUploaded = (TextView) rootView.findViewById(id);
      if (tvResourceUploaded == null) {
        break missingId;
      }

      id = R.id.tv_Size;
      TextView tvSize = (TextView) rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.view_line;
      // findViewById already returns View, so only a null result can end binding here.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeeded. The root is cast to ConstraintLayout at this
      // point, so a root of another type fails here.
      return new ItemLocalResourceBinding((ConstraintLayout) rootView, ivSelect, progressBar,
          stvBg, stvRetry, tvCreateTime, tvResourceName, tvResourceUploadFail, tvResourceUploaded,
          tvSize, viewLine);
    }
    // Turns the failing integer id into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
