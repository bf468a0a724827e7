/*
 * Binds the fragment_home_work_exam layout: a root ConstraintLayout with a MagicIndicator, a head
 * view, a search bar and a NoScrollViewPager. inflate hands off to inflateWithParent, which
 * inflates without attaching, adds the root to parent only when bundle is true, and calls bind.
 * bind resolves the four children by ID and throws with the resource name of the first one it
 * cannot find.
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
import com.brasavia.pptAssistant.homework.view.HomeWorkSearchView;
import com.brasavia.pptAssistant.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHomeWorkExamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Bound to rl_title.
   */
  @NonNull
  public final CommonHeadView headView;

  /**
   * Bound to sv_search_bar. The draft layout's search bar uses mSearchBar, so the two layouts do
   * not share this ID.
   */
  @NonNull
  public final HomeWorkSearchView searchBar;

  /**
   * Bound to vp_fragment.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  private FragmentHomeWorkExamBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull CommonHeadView headView,
      @NonNull HomeWorkSearchView searchBar, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.headView = headView;
    this.searchBar = searchBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkExamBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the caller must attach getRoot() itself.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkExamBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean bundle) {
    // When bundle is true, parent must be non-null because addView is called on it.
    View $$root = inflater.inflate(R.layout.fragment_home_work_exam, parent, false);
    if (bundle) {
      parent.addView($$root);
    }
    return FragmentHomeWorkExamBinding.bind($$root);
  }

  @NonNull
  public static FragmentHomeWorkExamBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Checked in this order: mMagicIndicator, rl_title, sv_search_bar, vp_fragment. The first
    // missing one is the one reported.
    missingId: {
      id = R.id.mMagicIndicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView headView = rootView.findViewById(id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.sv_search_bar;
      HomeWorkSearchView searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.vp_fragment;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after the lookups pass.
      return new FragmentHomeWorkExamBinding((ConstraintLayout) rootView, magicIndicator, headView,
          searchBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
