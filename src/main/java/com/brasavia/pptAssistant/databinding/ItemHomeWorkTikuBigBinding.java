/*
 * Gives typed access to the item_home_work_tiku_big layout, whose root is a RelativeLayout,
 * through nineteen child view fields plus one nested ItemHomeWorkLookMicroCourseBinding. Callers
 * inflate through either inflate overload, which ends in bind, or call bind on an existing root.
 * bind looks up each id in a fixed order and stops at the first missing one with a
 * NullPointerException naming it. The nested binding is built from the view found at
 * cl_micro_lesson by that class's own bind before any other id here is checked. A returned
 * instance has every field set.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;
import com.jelly.mango.view.ViewPagerFixed;

public final class ItemHomeWorkTikuBigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding over the cl_micro_lesson view rather than the view itself; there is no
   * separate field for that view.
   */
  @NonNull
  public final ItemHomeWorkLookMicroCourseBinding microLessonBinding;

  @NonNull
  public final ConstraintLayout smallLayout;

  @NonNull
  public final FrameLayout answerWebviewContainer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout webviewContainer;

  /**
   * A ConstraintLayout Group: changing its visibility changes that of every view it references.
   */
  @NonNull
  public final Group questionGroup;

  @NonNull
  public final ScrollView bigScrollLayout;

  @NonNull
  public final SuperTextView difficultyText;

  @NonNull
  public final RelativeLayout switchLayout;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final TextView answerTitleText;

  @NonNull
  public final TextView questionTitleText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final TextView subIndexText;

  @NonNull
  public final TextView subScoreText;

  @NonNull
  public final View lineView;

  /**
   * Filled from the view_line2 lookup, which bind holds in a local named viewLine2.
   */
  @NonNull
  public final View lineView2;

  @NonNull
  public final View markHeaderView;

  @NonNull
  public final ViewPagerFixed subViewPager;

  /**
   * The argument order matches the lookup order in bind, with the nested binding first. Keep both
   * in step when adding a child, since many arguments share the types TextView or View and a swap
   * would still compile.
   */
  private ItemHomeWorkTikuBigBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemHomeWorkLookMicroCourseBinding microLessonBinding,
      @NonNull ConstraintLayout smallLayout, @NonNull FrameLayout answerWebviewContainer,
      @NonNull FrameLayout container, @NonNull FrameLayout webviewContainer,
      @NonNull Group questionGroup, @NonNull ScrollView bigScrollLayout,
      @NonNull SuperTextView difficultyText, @NonNull RelativeLayout switchLayout,
      @NonNull TextView answerText, @NonNull TextView answerTitleText,
      @NonNull TextView questionTitleText, @NonNull TextView scoreText, @NonNull TextView sortText,
      @NonNull TextView subIndexText, @NonNull TextView subScoreText, @NonNull View lineView,
      @NonNull View lineView2, @NonNull View markHeaderView, @NonNull ViewPagerFixed subViewPager) {
    this.rootView = rootView;
    this.microLessonBinding = microLessonBinding;
    this.smallLayout = smallLayout;
    this.answerWebviewContainer = answerWebviewContainer;
    this.container = container;
    this.webviewContainer = webviewContainer;
    this.questionGroup = questionGroup;
    this.bigScrollLayout = bigScrollLayout;
    this.difficultyText = difficultyText;
    this.switchLayout = switchLayout;
    this.answerText = answerText;
    this.answerTitleText = answerTitleText;
    this.questionTitleText = questionTitleText;
    this.scoreText = scoreText;
    this.sortText = sortText;
    this.subIndexText = subIndexText;
    this.subScoreText = subScoreText;
    this.lineView = lineView;
    this.lineView2 = lineView2;
    this.markHeaderView = markHeaderView;
    this.subViewPager = subViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkTikuBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkTikuBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, if asked for, happens through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_work_tiku_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkTikuBigBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.cl_micro_lesson;
      View clMicroLesson = rootView.findViewById(id);
      if (clMicroLesson == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the nested bind surfaces ahead of
      // the checks for cl_small_layout and later ids.
      ItemHomeWorkLookMicroCourseBinding microLessonBinding = ItemHomeWorkLookMicroCourseBinding.bind(clMicroLesson);

      id = R.id.cl_small_layout;
      ConstraintLayout smallLayout = rootView.findViewById(id);
      if (smallLayout == null) {
        break missingId;
      }

      id = R.id.fl_answer_webview;
      FrameLayout answerWebviewContainer = rootView.findViewById(id);
      if (answerWebviewContainer == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fl_webview;
      FrameLayout webviewContainer = rootView.findViewById(id);
      if (webviewContainer == null) {
        break missingId;
      }

      // findViewById is generic, so the Group type comes from this assignment. A view of another
      // class under group_ques would throw ClassCastException here rather than take the missing-id
      // path.
      id = R.id.group_ques;
      Group questionGroup = rootView.findViewById(id);
      if (questionGroup == null) {
        break missingId;
      }

      id = R.id.sl_big_layout;
      ScrollView bigScrollLayout = rootView.findViewById(id);
      if (bigScrollLayout == null) {
        break missingId;
      }

      id = R.id.sp_difficulty;
      SuperTextView difficultyText = rootView.findViewById(id);
      if (difficultyText == null) {
        break missingId;
      }

      id = R.id.switchlayout;
      RelativeLayout switchLayout = rootView.findViewById(id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView answerText = rootView.findViewById(id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.tv_answer_title;
      TextView answerTitleText = rootView.findViewById(id);
      if (answerTitleText == null) {
        break missingId;
      }

      id = R.id.tv_ques_title;
      TextView questionTitleText = rootView.findViewById(id);
      if (questionTitleText == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView scoreText = rootView.findViewById(id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView sortText = rootView.findViewById(id);
      if (sortText == null) {
        break missingId;
      }

      id = R.id.tv_sub_index;
      TextView subIndexText = rootView.findViewById(id);
      if (subIndexText == null) {
        break missingId;
      }

      id = R.id.tv_sub_score;
      TextView subScoreText = rootView.findViewById(id);
      if (subScoreText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_mark_header;
      View markHeaderView = rootView.findViewById(id);
      if (markHeaderView == null) {
        break missingId;
      }

      // Last lookup: if only viewpager_sub is absent, nineteen lookups and the nested bind have
      // already run before the break.
      id = R.id.viewpager_sub;
      ViewPagerFixed subViewPager = rootView.findViewById(id);
      if (subViewPager == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. The cast requires the layout's root to be a
      // RelativeLayout.
      return new ItemHomeWorkTikuBigBinding((RelativeLayout) rootView, microLessonBinding,
          smallLayout, answerWebviewContainer, container, webviewContainer, questionGroup,
          bigScrollLayout, difficultyText, switchLayout, answerText, answerTitleText,
          questionTitleText, scoreText, sortText, subIndexText, subScoreText, lineView, viewLine2,
          markHeaderView, subViewPager);
    }
    // id is left at the failing entry, so the message names exactly one id even when several are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
