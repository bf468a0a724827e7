/*
 * Holds references to the views of R.layout.fragment_res_center: a ChapterSelectView, a
 * NetDiscView, two TextViews and a ViewPager under a ConstraintLayout root. Callers either use an
 * inflate overload or pass an existing root to bind. Both paths end in bind, which looks up the
 * five children by ID and constructs the binding only when all are present.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.courseware.view.ChapterSelectView;
import com.brasavia.pptAssistant.courseware.view.NetDiscView;

public final class FragmentResCenterBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, so the layout's top element must
   * be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChapterSelectView chapterSelectView;

  @NonNull
  public final NetDiscView netDiscView;

  @NonNull
  public final TextView schoolResText;

  @NonNull
  public final TextView syncResText;

  @NonNull
  public final ViewPager viewPager;

  private FragmentResCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChapterSelectView chapterSelectView, @NonNull NetDiscView netDiscView,
      @NonNull TextView schoolResText, @NonNull TextView syncResText,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.chapterSelectView = chapterSelectView;
    this.netDiscView = netDiscView;
    this.schoolResText = schoolResText;
    this.syncResText = syncResText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's root itself, which is what bind
    // expects. The parent, when given, only supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.fragment_res_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResCenterBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which reports its ID.
    int id;
    // Lookups run mChapterSelectView, mNetDiscView, tv_school_res, tv_sync_res, then view_pager.
    // For example, if only view_pager is missing, id is view_pager when the block exits and the
    // message names it.
    missingId: {
      id = R.id.mChapterSelectView;
      ChapterSelectView chapterSelectView = rootView.findViewById(id);
      if (chapterSelectView == null) {
        break missingId;
      }

      id = R.id.mNetDiscView;
      NetDiscView netDiscView = rootView.findViewById(id);
      if (netDiscView == null) {
        break missingId;
      }

      id = R.id.tv_school_res;
      TextView schoolResText = rootView.findViewById(id);
      if (schoolResText == null) {
        break missingId;
      }

      id = R.id.tv_sync_res;
      TextView syncResText = rootView.findViewById(id);
      if (syncResText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentResCenterBinding((ConstraintLayout) rootView, chapterSelectView,
          netDiscView, schoolResText, syncResText, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
