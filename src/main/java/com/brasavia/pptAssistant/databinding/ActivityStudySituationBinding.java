/*
 * Binds the activity_study_situation layout: a ConstraintLayout root holding a MagicIndicator, a
 * CommonHeadView header and a ViewPager. inflate builds the tree and passes it to bind. bind
 * resolves each child by ID in a fixed order and either returns a binding holding all three or
 * throws naming the first one absent.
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

public final class ActivityStudySituationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final ViewPager viewPager;

  private ActivityStudySituationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull CommonHeadView rlTitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.rlTitle = rlTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudySituationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudySituationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root is returned, with parent used only for layout
    // params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_study_situation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudySituationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order mMagicIndicator, rl_title, viewPager, and the first null breaks out
    // with id set to that view. A layout missing both rl_title and viewPager therefore reports
    // only rl_title.
    missingId: {
      id = R.id.mMagicIndicator;
      // The cast is not checked against the layout. A view found under this ID but of another
      // class throws ClassCastException here instead.
      MagicIndicator magicIndicator = (MagicIndicator) rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView rlTitle = (CommonHeadView) rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityStudySituationBinding((ConstraintLayout) rootView, magicIndicator, rlTitle,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
