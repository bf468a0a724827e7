/*
 * Binds the fragment_evaluation_select_class layout to typed references to its six required views
 * and its RelativeLayout root. inflate creates the view tree and passes it to bind. bind looks up
 * each id in a fixed order and calls the private constructor only when all are found. A missing id
 * makes bind throw, naming that id, so callers never receive a partly filled binding.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

public final class FragmentEvaluationSelectClassBinding implements ViewBinding {
  /**
   * The layout root, reached through getRoot. bind casts its argument to RelativeLayout, so the
   * layout must keep that root type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clEmptyTip;

  /**
   * Bound from the id imageView.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * Bound from the id mSwipeRefreshLayout, not one named after this field.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final RecyclerView rvSelectClass;

  @NonNull
  public final TextView tvContact;

  /**
   * Private, so only bind constructs instances, and it does so only after every lookup returned a
   * view.
   */
  private FragmentEvaluationSelectClassBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clEmptyTip, @NonNull ImageView imageView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull CommonHeadView rlTitle,
      @NonNull RecyclerView rvSelectClass, @NonNull TextView tvContact) {
    this.rootView = rootView;
    this.clEmptyTip = clEmptyTip;
    this.imageView = imageView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.rlTitle = rlTitle;
    this.rvSelectClass = rvSelectClass;
    this.tvContact = tvContact;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvaluationSelectClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluationSelectClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that inflate returns the layout root rather than parent. Any
    // parent given still provides layout params.
    View root = inflater.inflate(R.layout.fragment_evaluation_select_class, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent has to be non-null, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluationSelectClassBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.cl_empty_tip;
      // The found view is cast to ConstraintLayout at assignment, so a different view class under
      // cl_empty_tip throws ClassCastException.
      ConstraintLayout clEmptyTip = rootView.findViewById(id);
      if (clEmptyTip == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_select_class;
      RecyclerView rvSelectClass = rootView.findViewById(id);
      if (rvSelectClass == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = rootView.findViewById(id);
      if (tvContact == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast after all six lookups have already
      // succeeded.
      return new FragmentEvaluationSelectClassBinding((RelativeLayout) rootView, clEmptyTip,
          imageView, swipeRefreshLayout, rlTitle, rvSelectClass, tvContact);
    }
    // id still holds the id that failed. For example, if rl_title and tv_contact are both absent,
    // rl_title is reported, since it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
