/*
 * Binds the resource-comment fragment layout under a ConstraintLayout root. One included section
 * is wrapped in its own LayoutHomeWorkResCommentBinding, and the remaining children, including
 * three SuperTextViews and a ViewPager2, are kept as direct references. inflate always finishes in
 * bind. bind wraps the included section first, then resolves the other ids in order, and throws
 * NullPointerException naming the first absent one.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

public final class FragmentHomeWorkResCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a binding rather than a view, so the included section's children are reached through
   * it.
   */
  @NonNull
  public final LayoutHomeWorkResCommentBinding layoutComment;

  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final SuperTextView stvExpand;

  @NonNull
  public final SuperTextView stvIndicator;

  @NonNull
  public final SuperTextView stvRotate;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentHomeWorkResCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHomeWorkResCommentBinding layoutComment, @NonNull CommonHeadView rlTitle,
      @NonNull SuperTextView stvExpand, @NonNull SuperTextView stvIndicator,
      @NonNull SuperTextView stvRotate, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.layoutComment = layoutComment;
    this.rlTitle = rlTitle;
    this.stvExpand = stvExpand;
    this.stvIndicator = stvIndicator;
    this.stvRotate = stvRotate;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkResCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkResCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root. The parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_home_work_res_comment, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, otherwise NullPointerException is thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkResCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // layout_comment is resolved first. If it is missing, no other id is looked up and the message
    // names layout_comment.
    missingId: {
      id = R.id.layout_comment;
      View layoutComment = rootView.findViewById(id);
      if (layoutComment == null) {
        break missingId;
      }
      // Wrapping happens before rl_title and the rest are checked, so an exception from the nested
      // bind surfaces ahead of any later missing-id error.
      LayoutHomeWorkResCommentBinding binding_layoutComment = LayoutHomeWorkResCommentBinding.bind(layoutComment);

      id = R.id.rl_title;
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.stv_expand;
      SuperTextView stvExpand = rootView.findViewById(id);
      if (stvExpand == null) {
        break missingId;
      }

      id = R.id.stv_indicator;
      SuperTextView stvIndicator = rootView.findViewById(id);
      if (stvIndicator == null) {
        break missingId;
      }

      id = R.id.stv_rotate;
      SuperTextView stvRotate = rootView.findViewById(id);
      if (stvRotate == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or ClassCastException is thrown here.
      return new FragmentHomeWorkResCommentBinding((ConstraintLayout) rootView,
          binding_layoutComment, rlTitle, stvExpand, stvIndicator, stvRotate, viewPager);
    }
    // Produces the package:id/entry name of the missing view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
