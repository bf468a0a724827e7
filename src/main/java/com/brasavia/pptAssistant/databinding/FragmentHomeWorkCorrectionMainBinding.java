/*
 * Binds the fragment_home_work_correction_main layout, whose root is a ConstraintLayout, to nine
 * typed view references. These include a MagicIndicator, a NoScrollViewPager, a CommonHeadView
 * title and the class-selection image, container and text. Inflate loads the layout, attaches it
 * to a parent only on request, and passes the root to bind. Bind resolves each view by ID and
 * constructs the holder. Any missing view ends bind with a NullPointerException that names the
 * first absent ID.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHomeWorkCorrectionMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelectClass;

  @NonNull
  public final LinearLayout llSelectClass;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final SuperTextView stvShowFilter;

  @NonNull
  public final TextView tvPhotoAnswerTip;

  @NonNull
  public final TextView tvSelectClass;

  /**
   * Typed as a plain View, so any view class placed at view_driver satisfies bind.
   */
  @NonNull
  public final View viewDriver;

  /**
   * bind assigns findViewById's generic result to this type. The view at view_pager must therefore
   * be a NoScrollViewPager, or the assignment throws ClassCastException.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  private FragmentHomeWorkCorrectionMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelectClass, @NonNull LinearLayout llSelectClass,
      @NonNull MagicIndicator magicIndicator, @NonNull CommonHeadView rlTitle,
      @NonNull SuperTextView stvShowFilter, @NonNull TextView tvPhotoAnswerTip,
      @NonNull TextView tvSelectClass, @NonNull View viewDriver,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.ivSelectClass = ivSelectClass;
    this.llSelectClass = llSelectClass;
    this.magicIndicator = magicIndicator;
    this.rlTitle = rlTitle;
    this.stvShowFilter = stvShowFilter;
    this.tvPhotoAnswerTip = tvPhotoAnswerTip;
    this.tvSelectClass = tvSelectClass;
    this.viewDriver = viewDriver;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkCorrectionMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkCorrectionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself; the parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.fragment_home_work_correction_main, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkCorrectionMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id is reassigned before each lookup, so when the block breaks it holds the ID that failed.
    // With nine lookups in order, a layout missing both magic_indicator and view_pager reports
    // magic_indicator.
    missingId: {
      id = R.id.iv_select_class;
      ImageView ivSelectClass = rootView.findViewById(id);
      if (ivSelectClass == null) {
        break missingId;
      }

      id = R.id.ll_select_class;
      LinearLayout llSelectClass = rootView.findViewById(id);
      if (llSelectClass == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.stv_show_filter;
      SuperTextView stvShowFilter = rootView.findViewById(id);
      if (stvShowFilter == null) {
        break missingId;
      }

      id = R.id.tv_photo_answer_tip;
      TextView tvPhotoAnswerTip = rootView.findViewById(id);
      if (tvPhotoAnswerTip == null) {
        break missingId;
      }

      id = R.id.tv_select_class;
      TextView tvSelectClass = rootView.findViewById(id);
      if (tvSelectClass == null) {
        break missingId;
      }

      id = R.id.view_driver;
      // Any view with this ID passes, because the target type is View. Only a missing ID stops
      // bind here.
      View viewDriver = rootView.findViewById(id);
      if (viewDriver == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new FragmentHomeWorkCorrectionMainBinding((ConstraintLayout) rootView, ivSelectClass,
          llSelectClass, magicIndicator, rlTitle, stvShowFilter, tvPhotoAnswerTip, tvSelectClass,
          viewDriver, viewPager);
    }
    // Reached only through a break, so id is always one of the nine IDs above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
