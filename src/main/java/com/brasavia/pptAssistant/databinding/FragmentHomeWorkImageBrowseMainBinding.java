/*
 * Inflates the image-browse fragment layout and keeps typed references to its head view and pager,
 * so callers need not look them up again. Both inflate overloads end in bind. bind resolves each
 * child by ID and checks it for null before the private constructor builds the object. A missing
 * child therefore raises a NullPointerException rather than producing a partly filled binding. The
 * instance holds only these final references and shares no other state.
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

public final class FragmentHomeWorkImageBrowseMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from R.id.rl_title, so the field name and the layout ID differ.
   */
  @NonNull
  public final CommonHeadView headView;

  @NonNull
  public final ViewPagerFixed viewPager;

  private FragmentHomeWorkImageBrowseMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonHeadView headView, @NonNull ViewPagerFixed viewPager) {
    this.rootView = rootView;
    this.headView = headView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkImageBrowseMainBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root's layout_ attributes have no parent to build
    // LayoutParams from, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkImageBrowseMainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so parent serves only to build layout params. Attaching
    // is left to the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_work_image_browse_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkImageBrowseMainBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.rl_title;
      CommonHeadView headView = rootView.findViewById(id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPagerFixed viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout. A root of any other type fails this cast
      // with a ClassCastException.
      return new FragmentHomeWorkImageBrowseMainBinding((ConstraintLayout) rootView, headView,
          viewPager);
    }
    // id still holds the lookup that failed. For example, if rl_title resolves but view_pager does
    // not, the message is the fixed prefix followed by a name of the form package:id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
