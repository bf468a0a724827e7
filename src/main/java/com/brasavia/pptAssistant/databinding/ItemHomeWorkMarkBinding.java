/*
 * Binds the item_home_work_mark layout: a CorrectHorizontalToolBarView, an AudioPlayView, a
 * TouchView, two ImageViews and three SuperTextViews inside a ConstraintLayout root. bind resolves
 * them by ID in a fixed order and builds the instance only if each is present. Otherwise it
 * throws, naming the first absent ID. The root is exposed twice, through getRoot and as
 * contentLayout, so both refer to the same object.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.graffiti2.TouchView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectHorizontalToolBarView;
import com.brasavia.pptAssistant.widget.AudioPlayView;

public final class ItemHomeWorkMarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CorrectHorizontalToolBarView correctToolBar;

  @NonNull
  public final AudioPlayView audioPlayView;

  @NonNull
  public final ImageView bottomMarkImage;

  @NonNull
  public final ImageView topMarkImage;

  @NonNull
  public final SuperTextView currentCommentView;

  @NonNull
  public final SuperTextView currentMicroLessonView;

  @NonNull
  public final TouchView touchView;

  /**
   * Not looked up by ID: bind assigns the root view here, so contentLayout and getRoot() are the
   * same layout, and changes made through either affect both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SuperTextView studentNameCountView;

  private ItemHomeWorkMarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull CorrectHorizontalToolBarView correctToolBar, @NonNull AudioPlayView audioPlayView,
      @NonNull ImageView bottomMarkImage, @NonNull ImageView topMarkImage,
      @NonNull SuperTextView currentCommentView, @NonNull SuperTextView currentMicroLessonView,
      @NonNull TouchView touchView, @NonNull ConstraintLayout contentLayout,
      @NonNull SuperTextView studentNameCountView) {
    this.rootView = rootView;
    this.correctToolBar = correctToolBar;
    this.audioPlayView = audioPlayView;
    this.bottomMarkImage = bottomMarkImage;
    this.topMarkImage = topMarkImage;
    this.currentCommentView = currentCommentView;
    this.currentMicroLessonView = currentMicroLessonView;
    this.touchView = touchView;
    this.contentLayout = contentLayout;
    this.studentNameCountView = studentNameCountView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams; attaching is left to addView so bind
    // always receives the inflated item root.
    View root = inflater.inflate(R.layout.item_home_work_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkMarkBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out here with id naming the view that failed; the code after
    // the block turns it into a readable resource name.
    missingId: {
      id = R.id.correct_tool_bar;
      CorrectHorizontalToolBarView correctToolBar = rootView.findViewById(id);
      if (correctToolBar == null) {
        break missingId;
      }

      id = R.id.hwap_play_view;
      AudioPlayView audioPlayView = rootView.findViewById(id);
      if (audioPlayView == null) {
        break missingId;
      }

      id = R.id.img_mark_bottom;
      ImageView bottomMarkImage = rootView.findViewById(id);
      if (bottomMarkImage == null) {
        break missingId;
      }

      id = R.id.img_mark_top;
      ImageView topMarkImage = rootView.findViewById(id);
      if (topMarkImage == null) {
        break missingId;
      }

      id = R.id.iv_cur_comment;
      SuperTextView currentCommentView = rootView.findViewById(id);
      if (currentCommentView == null) {
        break missingId;
      }

      id = R.id.iv_cur_micro_lesson;
      SuperTextView currentMicroLessonView = rootView.findViewById(id);
      if (currentMicroLessonView == null) {
        break missingId;
      }

      id = R.id.mTouchView;
      TouchView touchView = rootView.findViewById(id);
      if (touchView == null) {
        break missingId;
      }

      // This step needs no null check because it reuses the root rather than searching for it. If
      // the root is not a ConstraintLayout, this cast throws ClassCastException before the
      // constructor call below.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Checked last, so tv_student_name_count is reported only when every earlier view was found.
      id = R.id.tv_student_name_count;
      SuperTextView studentNameCountView = rootView.findViewById(id);
      if (studentNameCountView == null) {
        break missingId;
      }

      return new ItemHomeWorkMarkBinding((ConstraintLayout) rootView, correctToolBar, audioPlayView,
          bottomMarkImage, topMarkImage, currentCommentView, currentMicroLessonView, touchView,
          contentLayout, studentNameCountView);
    }
    // For example, if hwap_play_view is absent, correct_tool_bar has already passed and the
    // message ends in id/hwap_play_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
