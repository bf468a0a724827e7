/*
 * Binds the fragment_home_work_sync_home layout, whose top view is a LinearLayout, to typed
 * references for its title bar, indicator, pager and related views. inflate turns the layout
 * resource into a view tree and delegates to bind. bind looks up each child id and calls the
 * private constructor only after all of them are found, so a built instance has no null field.
 * Callers that already hold an inflated tree can call bind directly with its top view.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHomeWorkSyncHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout llTitle;

  @NonNull
  public final MagicIndicator mMagicIndicator;

  @NonNull
  public final ConstraintLayout rlTitle;

  @NonNull
  public final TextView tvChosen;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final NoScrollViewPager viewPager;

  private FragmentHomeWorkSyncHomeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull FrameLayout llTitle,
      @NonNull MagicIndicator mMagicIndicator, @NonNull ConstraintLayout rlTitle,
      @NonNull TextView tvChosen, @NonNull TextView tvTitle, @NonNull View viewBottom,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llTitle = llTitle;
    this.mMagicIndicator = mMagicIndicator;
    this.rlTitle = rlTitle;
    this.tvChosen = tvChosen;
    this.tvTitle = tvTitle;
    this.viewBottom = viewBottom;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkSyncHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container; they are set only
    // when something later adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkSyncHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_work_sync_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all of its descendants, so the ids may sit at any depth.
   * Each found view is cast to its local variable's type, so a view of another class under the
   * same id throws ClassCastException.
   */
  @NonNull
  public static FragmentHomeWorkSyncHomeBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // The labeled block lets a failed lookup jump past the constructor call to the throw below,
    // with id still holding the id being checked. For example, if rl_title is absent, id equals
    // R.id.rl_title when the block is left.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_title;
      FrameLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.mMagicIndicator;
      MagicIndicator mMagicIndicator = rootView.findViewById(id);
      if (mMagicIndicator == null) {
        break missingId;
      }

      id = R.id.rl_title;
      ConstraintLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      // The chapter and primary bindings also look up tv_chosen; here it is resolved only inside
      // this rootView.
      id = R.id.tv_chosen;
      TextView tvChosen = rootView.findViewById(id);
      if (tvChosen == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentHomeWorkSyncHomeBinding((LinearLayout) rootView, ivBack, llTitle,
          mMagicIndicator, rlTitle, tvChosen, tvTitle, viewBottom, viewPager);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
