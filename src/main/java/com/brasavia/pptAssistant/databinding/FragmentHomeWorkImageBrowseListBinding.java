/*
 * Binds the fragment_home_work_image_browse_list layout: a root ConstraintLayout with a rotate
 * ImageView, a RecyclerView, three text views and a line view. inflate hands off to
 * inflateWithParent, which inflates without attaching, adds the root to parent only when bundle is
 * true, and calls bind. bind resolves the six children by ID in a fixed order and returns a
 * binding only when all are present; otherwise it throws with the first missing ID's resource
 * name.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class FragmentHomeWorkImageBrowseListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to iv_rotate.
   */
  @NonNull
  public final ImageView rotateImage;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound to tv_res_count.
   */
  @NonNull
  public final TextView resCountText;

  @NonNull
  public final TextView studentScoreText;

  /**
   * Bound to tv_student_score_title, a separate view from studentScoreText at tv_student_score.
   */
  @NonNull
  public final TextView studentScoreTitleText;

  /**
   * Bound to view_line and typed as plain View, so any view class with that ID matches.
   */
  @NonNull
  public final View lineView;

  private FragmentHomeWorkImageBrowseListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rotateImage, @NonNull RecyclerView recyclerView,
      @NonNull TextView resCountText, @NonNull TextView studentScoreText,
      @NonNull TextView studentScoreTitleText, @NonNull View lineView) {
    this.rootView = rootView;
    this.rotateImage = rotateImage;
    this.recyclerView = recyclerView;
    this.resCountText = resCountText;
    this.studentScoreText = studentScoreText;
    this.studentScoreTitleText = studentScoreTitleText;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkImageBrowseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the caller must attach getRoot() itself.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkImageBrowseListBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean bundle) {
    // attachToRoot stays false so inflate returns the layout root, not parent. When bundle is
    // true, parent must be non-null because addView is called on it.
    View $$root = inflater.inflate(R.layout.fragment_home_work_image_browse_list, parent, false);
    if (bundle) {
      parent.addView($$root);
    }
    return FragmentHomeWorkImageBrowseListBinding.bind($$root);
  }

  @NonNull
  public static FragmentHomeWorkImageBrowseListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Checked from iv_rotate through view_line. If, for example, both tv_res_count and view_line
    // are missing, the error names tv_res_count.
    missingId: {
      id = R.id.iv_rotate;
      ImageView rotateImage = rootView.findViewById(id);
      if (rotateImage == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_res_count;
      TextView resCountText = rootView.findViewById(id);
      if (resCountText == null) {
        break missingId;
      }

      id = R.id.tv_student_score;
      TextView studentScoreText = rootView.findViewById(id);
      if (studentScoreText == null) {
        break missingId;
      }

      id = R.id.tv_student_score_title;
      TextView studentScoreTitleText = rootView.findViewById(id);
      if (studentScoreTitleText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. A root that is not a ConstraintLayout still
      // fails at this cast.
      return new FragmentHomeWorkImageBrowseListBinding((ConstraintLayout) rootView, rotateImage,
          recyclerView, resCountText, studentScoreText, studentScoreTitleText, lineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
