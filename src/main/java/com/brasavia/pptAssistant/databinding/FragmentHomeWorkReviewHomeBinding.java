/*
 * Binds the views of fragment_home_work_review_home to typed final fields. inflate builds the view
 * tree and passes its root to bind. bind looks up eight required ids in a fixed order and either
 * constructs the binding or throws a NullPointerException naming the first id it could not find.
 * The root is cast to LinearLayout, so the layout must keep that as its top element, and the
 * fields are assigned once in the private constructor.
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
import com.brasavia.pptAssistant.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHomeWorkReviewHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView backIcon;

  /**
   * titleLayout comes from R.id.ll_title as a FrameLayout and titleContainer from R.id.rl_title as
   * a ConstraintLayout; go by the types declared here, not the id prefixes.
   */
  @NonNull
  public final FrameLayout titleLayout;

  /**
   * magicIndicator and contentPager come from R.id.mMagicIndicator and R.id.viewPager. The binding
   * only holds them, so connecting the indicator to the pager is left to the caller.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final TextView chosenText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final NoScrollViewPager contentPager;

  private FragmentHomeWorkReviewHomeBinding(@NonNull LinearLayout root,
      @NonNull ImageView backIcon, @NonNull FrameLayout titleLayout,
      @NonNull MagicIndicator magicIndicator, @NonNull ConstraintLayout titleContainer,
      @NonNull TextView chosenText, @NonNull TextView titleText, @NonNull View bottomDivider,
      @NonNull NoScrollViewPager contentPager) {
    this.root = root;
    this.backIcon = backIcon;
    this.titleLayout = titleLayout;
    this.magicIndicator = magicIndicator;
    this.titleContainer = titleContainer;
    this.chosenText = chosenText;
    this.titleText = titleText;
    this.bottomDivider = bottomDivider;
    this.contentPager = contentPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeWorkReviewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkReviewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the new root, which bind needs, while
    // parent is still used to build the root's LayoutParams. If attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_home_work_review_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkReviewHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Each failed lookup breaks out of this block and skips the return. id then holds the id that
    // failed, for example R.id.tv_chosen when only that view is absent.
    missingId: {
      id = R.id.iv_back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.ll_title;
      FrameLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.mMagicIndicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rl_title;
      ConstraintLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_chosen;
      TextView chosenText = rootView.findViewById(id);
      if (chosenText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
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

      return new FragmentHomeWorkReviewHomeBinding((LinearLayout) rootView, backIcon, titleLayout,
          magicIndicator, titleContainer, chosenText, titleText, bottomDivider, contentPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
