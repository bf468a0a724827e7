/*
 * Wraps the activity_micro_upload_list layout as a holder of final view references. The layout is
 * a ConstraintLayout with a RecyclerView, a CommonHeadView header and two TextViews for fail and
 * upload counts. The inflate overloads only build and optionally attach the tree. bind then
 * resolves the four ids in order and either returns a fully filled holder or throws, so callers
 * never see a partly bound one.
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

public final class ActivityMicroUploadListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonHeadView headView;

  @NonNull
  public final TextView failCountText;

  @NonNull
  public final TextView uploadCountText;

  private ActivityMicroUploadListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CommonHeadView headView,
      @NonNull TextView failCountText, @NonNull TextView uploadCountText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.headView = headView;
    this.failCountText = failCountText;
    this.uploadCountText = uploadCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMicroUploadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMicroUploadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_micro_upload_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMicroUploadListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    // Success returns from inside the block, so the lines after it run only after a break. For
    // example, if mRecyclerView and rl_title are found but tv_fail_count is not, id holds
    // tv_fail_count and tv_upload_count is never looked up.
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView headView = rootView.findViewById(id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.tv_fail_count;
      TextView failCountText = rootView.findViewById(id);
      if (failCountText == null) {
        break missingId;
      }

      id = R.id.tv_upload_count;
      TextView uploadCountText = rootView.findViewById(id);
      if (uploadCountText == null) {
        break missingId;
      }

      // The root cast comes last, so a layout whose root is not a ConstraintLayout passes every
      // lookup first. It then fails with ClassCastException rather than with the missing-view
      // message.
      return new ActivityMicroUploadListBinding((ConstraintLayout) rootView, recyclerView, headView,
          failCountText, uploadCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
