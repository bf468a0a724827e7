/*
 * Binds the homework report fragment layout, rooted in a ConstraintLayout, to six typed child
 * references, including a MagicIndicator and a ViewPager. inflate builds the tree and always ends
 * in bind. bind resolves every id before the private constructor runs, so a returned binding never
 * carries a null reference. A missing id raises NullPointerException naming it.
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
import androidx.viewpager.widget.ViewPager;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHomeWorkReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelectClassArrow;

  @NonNull
  public final LinearLayout llSelectClass;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final ViewPager viewPager;

  private FragmentHomeWorkReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelectClassArrow, @NonNull LinearLayout llSelectClass,
      @NonNull MagicIndicator magicIndicator, @NonNull CommonHeadView rlTitle,
      @NonNull TextView tvClassName, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivSelectClassArrow = ivSelectClassArrow;
    this.llSelectClass = llSelectClass;
    this.magicIndicator = magicIndicator;
    this.rlTitle = rlTitle;
    this.tvClassName = tvClassName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the returned view is this layout's root. A non-null
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_home_work_report, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails with NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkReportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If both ll_select_class and view_pager were absent, only ll_select_class would be reported,
    // because lookup stops at the first failure in this order.
    missingId: {
      id = R.id.iv_select_class_arrow;
      ImageView ivSelectClassArrow = rootView.findViewById(id);
      if (ivSelectClassArrow == null) {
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

      id = R.id.tv_class_name;
      TextView tvClassName = rootView.findViewById(id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException before
      // any binding exists.
      return new FragmentHomeWorkReportBinding((ConstraintLayout) rootView, ivSelectClassArrow,
          llSelectClass, magicIndicator, rlTitle, tvClassName, viewPager);
    }
    // Converts the failing numeric id into its package:id/entry name so the exception identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
