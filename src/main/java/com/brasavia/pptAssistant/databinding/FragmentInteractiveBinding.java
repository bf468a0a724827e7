/*
 * Binds the fragment_interactive layout, whose ConstraintLayout root must contain a
 * MagicIndicator, a CommonHeadView and a ViewPager. The views are found once in bind and kept in
 * final fields, so callers reuse them without further lookups. Any absent id makes bind throw
 * instead of returning a partial binding.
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

public final class FragmentInteractiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator mMagicIndicator;

  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final ViewPager vpFragment;

  /**
   * Private, so every instance comes from bind and has had each argument checked against null.
   */
  private FragmentInteractiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator mMagicIndicator, @NonNull CommonHeadView rlTitle,
      @NonNull ViewPager vpFragment) {
    this.rootView = rootView;
    this.mMagicIndicator = mMagicIndicator;
    this.rlTitle = rlTitle;
    this.vpFragment = vpFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInteractiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInteractiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_interactive, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; otherwise this throws NullPointerException
      // after inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInteractiveBinding bind(@NonNull View rootView) {
    // Every view below is required; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.mMagicIndicator;
      // findViewById also matches rootView itself if it carries this id, so the search covers the
      // root and all its descendants.
      MagicIndicator mMagicIndicator = rootView.findViewById(id);
      if (mMagicIndicator == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.vp_fragment;
      ViewPager vpFragment = rootView.findViewById(id);
      if (vpFragment == null) {
        break missingId;
      }

      return new FragmentInteractiveBinding((ConstraintLayout) rootView, mMagicIndicator, rlTitle,
          vpFragment);
    }
    // Labels and local variables live in separate namespaces, so this String can reuse the block
    // label's name. id names the lookup that failed, e.g. vp_fragment when only the ViewPager is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
