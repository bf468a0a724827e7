/*
 * Binds the fragment_home_work_student_state_main layout: a ConstraintLayout root with a
 * MagicIndicator, a CommonHeadView and a ViewPager. Inflation goes through either inflate overload
 * into bind. bind finds the three children by id and returns a holder of final references, or
 * throws with the name of the first id not found.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHomeWorkStudentStateMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final CommonHeadView titleView;

  @NonNull
  public final ViewPager viewPager;

  private FragmentHomeWorkStudentStateMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull CommonHeadView titleView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkStudentStateMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params, but attachment is deferred so bind receives the layout root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_work_student_state_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkStudentStateMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run magic_indicator, rl_title, view_pager in that order, and id records the current
    // one so the failure message names it. For example, it is rl_title if only the indicator is
    // present.
    missingId: {
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reaching this line means all three views were found; the cast requires a ConstraintLayout
      // root.
      return new FragmentHomeWorkStudentStateMainBinding((ConstraintLayout) rootView, magicIndicator,
          titleView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentHomeWorkStudentStateMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout attributes produce no layout params, so the caller
    // supplies them when attaching.
    return inflate(inflater, null, false);
  }
}
