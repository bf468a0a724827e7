/*
 * Binds the activity_teach_resource layout, whose root is a RelativeLayout holding a
 * MagicIndicator, a CommonHeadView header, a HomeWorkSearchView and a NoScrollViewPager. inflate
 * builds the tree and passes it to bind, which resolves the four children by ID in order. getRoot
 * returns the RelativeLayout itself.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.view.HomeWorkSearchView;
import com.brasavia.pptAssistant.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityTeachResourceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final HomeWorkSearchView svSearchBar;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Private: bind is the only caller and passes views it has already checked are non-null.
   */
  private ActivityTeachResourceBinding(@NonNull RelativeLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull CommonHeadView rlTitle,
      @NonNull HomeWorkSearchView svSearchBar, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.rlTitle = rlTitle;
    this.svSearchBar = svSearchBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeachResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeachResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned rather than parent. parent must be
    // non-null when attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.activity_teach_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeachResourceBinding bind(@NonNull View rootView) {
    int id;
    // The order is mMagicIndicator, rl_title, sv_search_bar, viewPager, and the first absent ID
    // ends the block with id set to it. For example, a layout lacking sv_search_bar reports that
    // name even if viewPager is also absent.
    missingId: {
      id = R.id.mMagicIndicator;
      MagicIndicator magicIndicator = (MagicIndicator) rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView rlTitle = (CommonHeadView) rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.sv_search_bar;
      HomeWorkSearchView svSearchBar = (HomeWorkSearchView) rootView.findViewById(id);
      if (svSearchBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Cast to NoScrollViewPager, so a view of another class under this ID fails with
      // ClassCastException rather than the missing-view message.
      NoScrollViewPager viewPager = (NoScrollViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a RelativeLayout.
      return new ActivityTeachResourceBinding((RelativeLayout) rootView, magicIndicator, rlTitle,
          svSearchBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
