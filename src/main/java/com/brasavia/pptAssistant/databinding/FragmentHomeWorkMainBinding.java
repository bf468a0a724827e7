/*
 * Binds the main home-work fragment layout, which has a top area, a create-homework block, a
 * search bar, an indicator, a non-scrolling pager, a head view, two images and two texts. inflate
 * produces the root and bind resolves ten IDs in a fixed order. bind creates the binding only once
 * all ten views are found, so every public field refers to a live view in the same tree. If any
 * lookup fails, it throws a NullPointerException that names the first missing ID. Nothing else is
 * stored.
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
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.view.HomeWorkSearchView;
import com.brasavia.pptAssistant.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHomeWorkMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from R.id.cl_create_homework.
   */
  @NonNull
  public final ConstraintLayout clCreateHomework;

  @NonNull
  public final ConstraintLayout clTop;

  /**
   * Resolved from R.id.imageView4.
   */
  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView ivIconSearch;

  @NonNull
  public final MagicIndicator mMagicIndicator;

  /**
   * A HomeWorkSearchView resolved from R.id.mSearchBar.
   */
  @NonNull
  public final HomeWorkSearchView mSearchBar;

  @NonNull
  public final NoScrollViewPager mViewPager;

  /**
   * A CommonHeadView resolved from R.id.rl_title.
   */
  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvTip;

  /**
   * Several parameters share a type: two ConstraintLayouts, two ImageViews and two TextViews.
   * Swapping them still compiles but assigns the wrong views, so this parameter order must match
   * the argument order in bind.
   */
  private FragmentHomeWorkMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCreateHomework, @NonNull ConstraintLayout clTop,
      @NonNull ImageView imageView4, @NonNull ImageView ivIconSearch,
      @NonNull MagicIndicator mMagicIndicator, @NonNull HomeWorkSearchView mSearchBar,
      @NonNull NoScrollViewPager mViewPager, @NonNull CommonHeadView rlTitle,
      @NonNull TextView tvCreate, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clCreateHomework = clCreateHomework;
    this.clTop = clTop;
    this.imageView4 = imageView4;
    this.ivIconSearch = ivIconSearch;
    this.mMagicIndicator = mMagicIndicator;
    this.mSearchBar = mSearchBar;
    this.mViewPager = mViewPager;
    this.rlTitle = rlTitle;
    this.tvCreate = tvCreate;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-based layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, and attaching is done by the addView below. That call
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_work_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkMainBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The ten lookups run in this order and stop at the first failure. If cl_top and tv_tip are
      // both absent, only cl_top is reported, and the eight IDs after cl_top are never checked.
      id = R.id.cl_create_homework;
      ConstraintLayout clCreateHomework = rootView.findViewById(id);
      if (clCreateHomework == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.iv_icon_search;
      ImageView ivIconSearch = rootView.findViewById(id);
      if (ivIconSearch == null) {
        break missingId;
      }

      id = R.id.mMagicIndicator;
      MagicIndicator mMagicIndicator = rootView.findViewById(id);
      if (mMagicIndicator == null) {
        break missingId;
      }

      id = R.id.mSearchBar;
      HomeWorkSearchView mSearchBar = rootView.findViewById(id);
      if (mSearchBar == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      NoScrollViewPager mViewPager = rootView.findViewById(id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = rootView.findViewById(id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The arguments are positional and must follow the constructor's parameter order, because
      // the pairs of ConstraintLayouts, ImageViews and TextViews would be accepted in either
      // order. The root itself must be a ConstraintLayout, or the cast throws a
      // ClassCastException.
      return new FragmentHomeWorkMainBinding((ConstraintLayout) rootView, clCreateHomework, clTop,
          imageView4, ivIconSearch, mMagicIndicator, mSearchBar, mViewPager, rlTitle, tvCreate,
          tvTip);
    }
    // id still holds the lookup that failed. For example, if everything up to mViewPager resolves
    // but rl_title does not, the message is the prefix followed by a name of the form
    // package:id/rl_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
