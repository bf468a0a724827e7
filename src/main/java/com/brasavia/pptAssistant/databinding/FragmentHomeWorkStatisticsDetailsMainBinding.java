/*
 * Holds references to the fragment_home_work_statistics_details_main layout: a ConstraintLayout
 * root with a CommonHeadView, three TextViews and a ViewPager. The two inflate overloads inflate
 * that layout and pass its root to bind. bind resolves the five views in declaration order and
 * stops at the first one missing, throwing with its resource name. Otherwise it returns a holder
 * whose references are final.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

public final class FragmentHomeWorkStatisticsDetailsMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonHeadView titleView;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView percentNameText;

  @NonNull
  public final TextView questionNameText;

  @NonNull
  public final ViewPager viewPager;

  private FragmentHomeWorkStatisticsDetailsMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonHeadView titleView, @NonNull TextView percentText,
      @NonNull TextView percentNameText, @NonNull TextView questionNameText,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.percentText = percentText;
    this.percentNameText = percentNameText;
    this.questionNameText = questionNameText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkStatisticsDetailsMainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so the inflater returns the layout
    // root rather than parent. The manual addView then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_work_statistics_details_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkStatisticsDetailsMainBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so the code after the block can report exactly which
    // view was absent. For example, a missing tv_percent_name leaves id equal to
    // R.id.tv_percent_name.
    missingId: {
      id = R.id.rl_title;
      CommonHeadView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView percentText = rootView.findViewById(id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.tv_percent_name;
      TextView percentNameText = rootView.findViewById(id);
      if (percentNameText == null) {
        break missingId;
      }

      id = R.id.tv_question_name;
      TextView questionNameText = rootView.findViewById(id);
      if (questionNameText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached when every lookup found a view; a root that is not a ConstraintLayout fails
      // this cast.
      return new FragmentHomeWorkStatisticsDetailsMainBinding((ConstraintLayout) rootView,
          titleView, percentText, percentNameText, questionNameText, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentHomeWorkStatisticsDetailsMainBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }
}
