/*
 * Gives typed access to the fragment_micro_record layout: inflate builds the view tree and hands
 * it to bind, which finds ten required child views by id and passes them with the RelativeLayout
 * root to the private constructor. Each field is final and set once, so the binding keeps the
 * views found at bind time. A layout that lacks one of these ids makes bind throw
 * NullPointerException naming it.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.widget.pentool.RecordPenToolBarView;

public final class FragmentMicroRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clPreNext;

  @NonNull
  public final SuperTextView imgRotate;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final Guideline line1;

  @NonNull
  public final Guideline line2;

  @NonNull
  public final TextView pageIndicator;

  @NonNull
  public final ViewPager2 sbViewPager;

  @NonNull
  public final RecordPenToolBarView penToolBar;

  /**
   * Private, so bind is the only way to build an instance, and every field holds a view that bind
   * has already checked for null.
   */
  private FragmentMicroRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clPreNext, @NonNull SuperTextView imgRotate,
      @NonNull ImageView ivBack, @NonNull ImageView ivNext, @NonNull ImageView ivPre,
      @NonNull Guideline line1, @NonNull Guideline line2, @NonNull TextView pageIndicator,
      @NonNull ViewPager2 sbViewPager, @NonNull RecordPenToolBarView penToolBar) {
    this.rootView = rootView;
    this.clPreNext = clPreNext;
    this.imgRotate = imgRotate;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.line1 = line1;
    this.line2 = line2;
    this.pageIndicator = pageIndicator;
    this.sbViewPager = sbViewPager;
    this.penToolBar = penToolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMicroRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMicroRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root, which bind then
    // casts. The parent, when given, still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_micro_record, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMicroRecordBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in this order and id is set before each one, so the exception names the first
      // missing view. If cl_pre_next and img_rotate are found but iv_back is not, id still holds
      // R.id.iv_back when the block is left.
      id = R.id.cl_pre_next;
      ConstraintLayout clPreNext = rootView.findViewById(id);
      if (clPreNext == null) {
        break missingId;
      }

      id = R.id.img_rotate;
      SuperTextView imgRotate = rootView.findViewById(id);
      if (imgRotate == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_pre;
      ImageView ivPre = rootView.findViewById(id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.line1;
      Guideline line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      Guideline line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      TextView pageIndicator = rootView.findViewById(id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.sb_view_pager;
      ViewPager2 sbViewPager = rootView.findViewById(id);
      if (sbViewPager == null) {
        break missingId;
      }

      id = R.id.vb_pen_tool_bar;
      RecordPenToolBarView penToolBar = rootView.findViewById(id);
      if (penToolBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMicroRecordBinding((RelativeLayout) rootView, clPreNext, imgRotate, ivBack,
          ivNext, ivPre, line1, line2, pageIndicator, sbViewPager, penToolBar);
    }
    // id holds the id of the view that failed, and getResourceName turns it into a readable name
    // of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
