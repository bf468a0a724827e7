/*
 * Binds the fragment_home_work_sync_primary layout, whose top view is a LinearLayout, to typed
 * references for its title bar, a CustomRadioGroup, a NoScrollViewPager and the views around them.
 * The two inflate methods create the tree from the layout resource and pass it to bind. bind
 * resolves seven child ids in a fixed order and builds the instance only if all of them resolve;
 * otherwise it throws with the name of the first one missing. It differs from the sync home
 * binding in taking mCBG_subject where that one takes mMagicIndicator, and in having no tvTitle.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.widget.CustomRadioGroup;
import com.brasavia.pptAssistant.widget.NoScrollViewPager;

public final class FragmentHomeWorkSyncPrimaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout llTitle;

  @NonNull
  public final CustomRadioGroup mCBGSubject;

  @NonNull
  public final ConstraintLayout rlTitle;

  @NonNull
  public final TextView tvChosen;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Private so that instances come only from bind, after every reference has been checked for
   * null. It stores the references as given and does no lookups of its own.
   */
  private FragmentHomeWorkSyncPrimaryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull FrameLayout llTitle,
      @NonNull CustomRadioGroup mCBGSubject, @NonNull ConstraintLayout rlTitle,
      @NonNull TextView tvChosen, @NonNull View viewBottom,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llTitle = llTitle;
    this.mCBGSubject = mCBGSubject;
    this.rlTitle = rlTitle;
    this.tvChosen = tvChosen;
    this.viewBottom = viewBottom;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkSyncPrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkSyncPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives the same attached result as
    // attaching during inflation, but keeps root pointing at the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_home_work_sync_primary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkSyncPrimaryBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_title;
      FrameLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.mCBG_subject;
      CustomRadioGroup mCBGSubject = rootView.findViewById(id);
      if (mCBGSubject == null) {
        break missingId;
      }

      id = R.id.rl_title;
      ConstraintLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_chosen;
      TextView tvChosen = rootView.findViewById(id);
      if (tvChosen == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes rootView is this layout's top view. Passing a child view, or the top view
      // of another layout that has these ids but a different root type, throws ClassCastException.
      return new FragmentHomeWorkSyncPrimaryBinding((LinearLayout) rootView, ivBack, llTitle,
          mCBGSubject, rlTitle, tvChosen, viewBottom, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
