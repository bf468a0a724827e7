/*
 * Binds fragment_home_work_school_paper_home: a LinearLayout root holding an ImageView, a
 * MagicIndicator, a RelativeLayout, a TextView, a plain View and a NoScrollViewPager. Both inflate
 * overloads finish in bind, which looks up the six ids in order and builds the binding only when
 * all are found. A missing view raises a NullPointerException carrying its resource name. The
 * fields are final and set only in the private constructor.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHomeWorkSchoolPaperHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Bound from R.id.rl_title as a RelativeLayout; other layouts bind the same id as other types,
   * so this type holds only for this layout.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView chosenText;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final NoScrollViewPager contentPager;

  private FragmentHomeWorkSchoolPaperHomeBinding(@NonNull LinearLayout root,
      @NonNull ImageView backIcon, @NonNull MagicIndicator magicIndicator,
      @NonNull RelativeLayout titleLayout, @NonNull TextView chosenText,
      @NonNull View bottomDivider, @NonNull NoScrollViewPager contentPager) {
    this.root = root;
    this.backIcon = backIcon;
    this.magicIndicator = magicIndicator;
    this.titleLayout = titleLayout;
    this.chosenText = chosenText;
    this.bottomDivider = bottomDivider;
    this.contentPager = contentPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeWorkSchoolPaperHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkSchoolPaperHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root. When attachToParent is true, the root
    // is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.fragment_home_work_school_paper_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkSchoolPaperHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // id tracks the lookup in progress, and a break leaves it at the failed id, for example
    // R.id.viewPager if only the pager is missing, for the code after the block to report.
    missingId: {
      id = R.id.iv_back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.mMagicIndicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_chosen;
      TextView chosenText = rootView.findViewById(id);
      if (chosenText == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager contentPager = rootView.findViewById(id);
      if (contentPager == null) {
        break missingId;
      }

      return new FragmentHomeWorkSchoolPaperHomeBinding((LinearLayout) rootView, backIcon,
          magicIndicator, titleLayout, chosenText, bottomDivider, contentPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
