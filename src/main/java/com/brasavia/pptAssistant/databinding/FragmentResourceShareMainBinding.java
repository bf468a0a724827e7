/*
 * Holds typed references to the four id-bearing children of the fragment_resource_share_main
 * layout under a ConstraintLayout root. inflate always ends in bind, which resolves the header,
 * radio group, share button and pager in that order. bind throws a NullPointerException naming the
 * first missing id, so a returned instance has every field non-null.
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

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.widget.CustomRadioGroup;

public final class FragmentResourceShareMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonHeadView chHeader;

  /**
   * The field name keeps the layout id mCustomRadioGroup verbatim, while the snake_case ids
   * elsewhere become camelCase.
   */
  @NonNull
  public final CustomRadioGroup mCustomRadioGroup;

  @NonNull
  public final SuperTextView stvShare;

  @NonNull
  public final ViewPager viewPager;

  private FragmentResourceShareMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonHeadView chHeader, @NonNull CustomRadioGroup mCustomRadioGroup,
      @NonNull SuperTextView stvShare, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.chHeader = chHeader;
    this.mCustomRadioGroup = mCustomRadioGroup;
    this.stvShare = stvShare;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResourceShareMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResourceShareMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the call returns the inflated root, not the parent.
    // Attaching is left to the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_resource_share_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResourceShareMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ch_header;
      CommonHeadView chHeader = rootView.findViewById(id);
      if (chHeader == null) {
        break missingId;
      }

      id = R.id.mCustomRadioGroup;
      CustomRadioGroup mCustomRadioGroup = rootView.findViewById(id);
      if (mCustomRadioGroup == null) {
        break missingId;
      }

      id = R.id.stv_share;
      SuperTextView stvShare = rootView.findViewById(id);
      if (stvShare == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; all four children have been
      // found by this point.
      return new FragmentResourceShareMainBinding((ConstraintLayout) rootView, chHeader,
          mCustomRadioGroup, stvShare, viewPager);
    }
    // id still holds whichever of the four lookups failed, for example R.id.stv_share when the
    // share button is absent. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
