/*
 * Binds the fragment_home_work_feedback layout: a root LinearLayout with an opinion EditText, a
 * nested LinearLayout, a TagFlowLayout, a head view, three text views and a divider view. inflate
 * hands off to inflateWithParent, which inflates without attaching, adds the root to parent only
 * when bundle is true, and passes it to bind. bind resolves all eight children by ID and builds
 * the binding only if none is missing; otherwise it throws with the first missing resource name.
 * Unlike the ConstraintLayout bindings in the package, the root here must be a LinearLayout.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class FragmentHomeWorkFeedbackBinding implements ViewBinding {
  /**
   * getRoot returns this same view, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText opinionEdit;

  /**
   * A child found by ID linearLayout, separate from the root even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  /**
   * Bound to rl_title.
   */
  @NonNull
  public final CommonHeadView headView;

  @NonNull
  public final TextView opinionCountText;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final TextView submitText;

  /**
   * Bound to view1 and typed as plain View, so any view class with that ID satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  private FragmentHomeWorkFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull EditText opinionEdit, @NonNull LinearLayout linearLayout,
      @NonNull TagFlowLayout tagFlowLayout, @NonNull CommonHeadView headView,
      @NonNull TextView opinionCountText, @NonNull TextView retryText,
      @NonNull TextView submitText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.opinionEdit = opinionEdit;
    this.linearLayout = linearLayout;
    this.tagFlowLayout = tagFlowLayout;
    this.headView = headView;
    this.opinionCountText = opinionCountText;
    this.retryText = retryText;
    this.submitText = submitText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the caller must attach getRoot() itself.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkFeedbackBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean bundle) {
    // attachToRoot stays false so the layout root is returned. With bundle true, parent must be
    // non-null because addView is called on it.
    View $$root = inflater.inflate(R.layout.fragment_home_work_feedback, parent, false);
    if (bundle) {
      parent.addView($$root);
    }
    return FragmentHomeWorkFeedbackBinding.bind($$root);
  }

  @NonNull
  public static FragmentHomeWorkFeedbackBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Checked from edt_opinion through view1. The id left in place at a break is the first missing
    // view in that order.
    missingId: {
      id = R.id.edt_opinion;
      // The search covers rootView and its descendants, so the root itself could match an ID.
      EditText opinionEdit = rootView.findViewById(id);
      if (opinionEdit == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.mTagFlowLayout;
      TagFlowLayout tagFlowLayout = rootView.findViewById(id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView headView = rootView.findViewById(id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.tv_opinion_count;
      TextView opinionCountText = rootView.findViewById(id);
      if (opinionCountText == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView retryText = rootView.findViewById(id);
      if (retryText == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView submitText = rootView.findViewById(id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.view1;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout root has another type,
      // even after all eight lookups succeed.
      return new FragmentHomeWorkFeedbackBinding((LinearLayout) rootView, opinionEdit,
          linearLayout, tagFlowLayout, headView, opinionCountText, retryText, submitText,
          dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
