/*
 * Binds the fragment_resource_upload_list layout: a ConstraintLayout root holding a list, a header
 * view and two count labels, each reached through a final public field. Both inflate overloads
 * lead into bind, which finds the four children by id and throws a NullPointerException naming the
 * first absent one. Beyond these references the class holds no state.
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

public final class FragmentResourceUploadListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Typed as CommonHeadView although the id and field name start with rl. The lookup in bind has
   * the same type, so a view with this id but an incompatible class fails there with a
   * ClassCastException.
   */
  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final TextView tvFailCount;

  @NonNull
  public final TextView tvUploadCount;

  private FragmentResourceUploadListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull CommonHeadView rlTitle,
      @NonNull TextView tvFailCount, @NonNull TextView tvUploadCount) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.rlTitle = rlTitle;
    this.tvFailCount = tvFailCount;
    this.tvUploadCount = tvUploadCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResourceUploadListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root gets no layout params from a parent until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResourceUploadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_resource_upload_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResourceUploadListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the message reports
      // mRecyclerView before any of the others.
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_fail_count;
      TextView tvFailCount = rootView.findViewById(id);
      if (tvFailCount == null) {
        break missingId;
      }

      id = R.id.tv_upload_count;
      TextView tvUploadCount = rootView.findViewById(id);
      if (tvUploadCount == null) {
        break missingId;
      }

      return new FragmentResourceUploadListBinding((ConstraintLayout) rootView, mRecyclerView,
          rlTitle, tvFailCount, tvUploadCount);
    }
    // Reached only through a break; getResourceName converts the failed id into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
