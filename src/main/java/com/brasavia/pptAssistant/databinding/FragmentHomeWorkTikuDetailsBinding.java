/*
 * Binds the fragment_home_work_tiku_details layout to a CommonHeadView and a ViewPagerFixed.
 * Unlike the other bindings here, its top view is a ConstraintLayout, so getRoot returns that type
 * and bind casts to it. inflate builds the tree and passes it to bind, which checks both ids
 * before constructing.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;
import com.jelly.mango.view.ViewPagerFixed;

public final class FragmentHomeWorkTikuDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final ViewPagerFixed viewPager;

  private FragmentHomeWorkTikuDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonHeadView rlTitle, @NonNull ViewPagerFixed viewPager) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkTikuDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkTikuDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given but attachToParent is false, the parent only supplies layout params
    // and the root is returned detached.
    View root = inflater.inflate(R.layout.fragment_home_work_tiku_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkTikuDetailsBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    missingId: {
      // rl_title is checked first, so if both views are absent the error names rl_title.
      id = R.id.rl_title;
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPagerFixed viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // A rootView that is not a ConstraintLayout, such as the top view of one of the
      // LinearLayout-rooted layouts, fails this cast with ClassCastException even if both ids are
      // present.
      return new FragmentHomeWorkTikuDetailsBinding((ConstraintLayout) rootView, rlTitle,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
