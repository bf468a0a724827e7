/*
 * Binds layout fragment_compare_detail to a ConstraintLayout root, a nested
 * SboardBottomLayoutBinding and five direct views, among them a ViewPager2 and three ImageViews.
 * The element with id bottom_control_view is found as a plain View and handed to
 * SboardBottomLayoutBinding.bind, so that class resolves its children. The remaining ids are
 * checked afterwards in order, and the first absent one stops binding with a NullPointerException.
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
import androidx.viewpager2.widget.ViewPager2;

import com.brasavia.pptAssistant.R;

public final class FragmentCompareDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object rather than a view. It is built from the element with id
   * bottom_control_view.
   */
  @NonNull
  public final SboardBottomLayoutBinding bottomControlView;

  @NonNull
  public final ImageView imgRotate;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView pageIndicator;

  @NonNull
  public final ImageView pre;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentCompareDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull SboardBottomLayoutBinding bottomControlView, @NonNull ImageView imgRotate,
      @NonNull ImageView next, @NonNull TextView pageIndicator, @NonNull ImageView pre,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomControlView = bottomControlView;
    this.imgRotate = imgRotate;
    this.next = next;
    this.pageIndicator = pageIndicator;
    this.pre = pre;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompareDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompareDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is nullable and used only for LayoutParams. Attaching needs it non-null.
    View root = inflater.inflate(R.layout.fragment_compare_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompareDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_control_view;
      // Fetched as a plain View, so no cast to a specific class happens at this step.
      View bottomControlView = rootView.findViewById(id);
      if (bottomControlView == null) {
        break missingId;
      }
      // The nested binding is built before img_rotate and the later ids are looked up, so anything
      // it does with a bad included layout happens first.
      SboardBottomLayoutBinding binding_bottomControlView = SboardBottomLayoutBinding.bind(bottomControlView);

      id = R.id.img_rotate;
      ImageView imgRotate = rootView.findViewById(id);
      if (imgRotate == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      TextView pageIndicator = rootView.findViewById(id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.pre;
      ImageView pre = rootView.findViewById(id);
      if (pre == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentCompareDetailBinding((ConstraintLayout) rootView,
          binding_bottomControlView, imgRotate, next, pageIndicator, pre, viewPager);
    }
    // Only ids checked in this block reach here, because lookups inside
    // SboardBottomLayoutBinding.bind never set id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
