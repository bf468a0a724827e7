/*
 * Gives typed, direct references to the twenty-one child views of the item_home_work_list layout,
 * so callers never repeat ID lookups. Both inflate overloads end in bind. A caller that already
 * has an inflated view can call bind directly. bind resolves every view by ID in a fixed order and
 * builds an instance only when all are found; otherwise it throws, naming the first ID it could
 * not find. The references are final and never change after construction.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

/**
 * Only bind calls the private constructor, so every instance has passed the full ID check and none
 * of its fields is null.
 */
public final class ItemHomeWorkListBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so a layout with any other root type fails
   * with ClassCastException rather than with the missing-ID error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three Group fields are ConstraintLayout helpers: setting visibility on a Group applies it
   * to every view the Group references, so a whole cluster can be shown or hidden in one call.
   */
  @NonNull
  public final Group groupShare;

  @NonNull
  public final Group groupWorkUnComplete;

  @NonNull
  public final Group groupWorkUnSubmit;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final View divider;

  @NonNull
  public final SuperTextView reportView;

  @NonNull
  public final SuperTextView homeWorkTypeView;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final TextView workClassNames;

  @NonNull
  public final TextView workCorrectionText;

  @NonNull
  public final TextView workSentTeaName;

  @NonNull
  public final TextView workTimeText;

  @NonNull
  public final TextView workTitleText;

  @NonNull
  public final TextView workTitleTimeText;

  @NonNull
  public final TextView unCompleteDisplay;

  @NonNull
  public final TextView unCompleteNumber;

  @NonNull
  public final TextView unSubmitDisplay;

  @NonNull
  public final TextView unSubmitNumber;

  /**
   * The three overlay fields are typed as plain View, so only base View behaviour such as
   * visibility or click handling is reachable without a cast.
   */
  @NonNull
  public final View reportOverlay;

  @NonNull
  public final View shareOverlay;

  @NonNull
  public final View correctionOverlay;

  private ItemHomeWorkListBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupShare,
      @NonNull Group groupWorkUnComplete, @NonNull Group groupWorkUnSubmit,
      @NonNull ImageView moreImage, @NonNull View divider, @NonNull SuperTextView reportView,
      @NonNull SuperTextView homeWorkTypeView, @NonNull TextView sourceText,
      @NonNull TextView workClassNames, @NonNull TextView workCorrectionText,
      @NonNull TextView workSentTeaName, @NonNull TextView workTimeText,
      @NonNull TextView workTitleText, @NonNull TextView workTitleTimeText,
      @NonNull TextView unCompleteDisplay, @NonNull TextView unCompleteNumber,
      @NonNull TextView unSubmitDisplay, @NonNull TextView unSubmitNumber,
      @NonNull View reportOverlay, @NonNull View shareOverlay, @NonNull View correctionOverlay) {
    this.rootView = rootView;
    this.groupShare = groupShare;
    this.groupWorkUnComplete = groupWorkUnComplete;
    this.groupWorkUnSubmit = groupWorkUnSubmit;
    this.moreImage = moreImage;
    this.divider = divider;
    this.reportView = reportView;
    this.homeWorkTypeView = homeWorkTypeView;
    this.sourceText = sourceText;
    this.workClassNames = workClassNames;
    this.workCorrectionText = workCorrectionText;
    this.workSentTeaName = workSentTeaName;
    this.workTimeText = workTimeText;
    this.workTitleText = workTitleText;
    this.workTitleTimeText = workTitleTimeText;
    this.unCompleteDisplay = unCompleteDisplay;
    this.unCompleteNumber = unCompleteNumber;
    this.unSubmitDisplay = unSubmitDisplay;
    this.unSubmitNumber = unSubmitNumber;
    this.reportOverlay = reportOverlay;
    this.shareOverlay = shareOverlay;
    this.correctionOverlay = correctionOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested. With a parent given, the inflater
    // still builds matching LayoutParams. With attachToRoot true, the inflater would return the
    // parent rather than the item root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.item_home_work_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkListBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Any null lookup breaks out of this block, skipping the constructor and falling through to
    // the throw. Checks run in the listed order, so if both group_share and img_more are absent,
    // only group_share is reported.
    missingId: {
      id = R.id.group_share;
      Group groupShare = rootView.findViewById(id);
      if (groupShare == null) {
        break missingId;
      }

      id = R.id.group_work_un_complete;
      Group groupWorkUnComplete = rootView.findViewById(id);
      if (groupWorkUnComplete == null) {
        break missingId;
      }

      id = R.id.group_work_un_submit;
      Group groupWorkUnSubmit = rootView.findViewById(id);
      if (groupWorkUnSubmit == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView moreImage = rootView.findViewById(id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.line;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.stv_report;
      SuperTextView reportView = rootView.findViewById(id);
      if (reportView == null) {
        break missingId;
      }

      id = R.id.tv_hw_type;
      SuperTextView homeWorkTypeView = rootView.findViewById(id);
      if (homeWorkTypeView == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView sourceText = rootView.findViewById(id);
      if (sourceText == null) {
        break missingId;
      }

      id = R.id.tv_work_class_names;
      TextView workClassNames = rootView.findViewById(id);
      if (workClassNames == null) {
        break missingId;
      }

      id = R.id.tv_work_correction;
      TextView workCorrectionText = rootView.findViewById(id);
      if (workCorrectionText == null) {
        break missingId;
      }

      id = R.id.tv_work_sent_tea_name;
      TextView workSentTeaName = rootView.findViewById(id);
      if (workSentTeaName == null) {
        break missingId;
      }

      id = R.id.tv_work_time;
      TextView workTimeText = rootView.findViewById(id);
      if (workTimeText == null) {
        break missingId;
      }

      id = R.id.tv_work_title;
      TextView workTitleText = rootView.findViewById(id);
      if (workTitleText == null) {
        break missingId;
      }

      id = R.id.tv_work_title_time;
      TextView workTitleTimeText = rootView.findViewById(id);
      if (workTitleTimeText == null) {
        break missingId;
      }

      id = R.id.tv_work_un_complete_display;
      TextView unCompleteDisplay = rootView.findViewById(id);
      if (unCompleteDisplay == null) {
        break missingId;
      }

      id = R.id.tv_work_un_complete_number;
      TextView unCompleteNumber = rootView.findViewById(id);
      if (unCompleteNumber == null) {
        break missingId;
      }

      id = R.id.tv_work_un_submit_display;
      TextView unSubmitDisplay = rootView.findViewById(id);
      if (unSubmitDisplay == null) {
        break missingId;
      }

      id = R.id.tv_work_un_submit_number;
      TextView unSubmitNumber = rootView.findViewById(id);
      if (unSubmitNumber == null) {
        break missingId;
      }

      id = R.id.view_report;
      View reportOverlay = rootView.findViewById(id);
      if (reportOverlay == null) {
        break missingId;
      }

      id = R.id.view_share;
      View shareOverlay = rootView.findViewById(id);
      if (shareOverlay == null) {
        break missingId;
      }

      id = R.id.view_work_correction;
      View correctionOverlay = rootView.findViewById(id);
      if (correctionOverlay == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null views.
      return new ItemHomeWorkListBinding((ConstraintLayout) rootView, groupShare,
          groupWorkUnComplete, groupWorkUnSubmit, moreImage, divider, reportView, homeWorkTypeView,
          sourceText, workClassNames, workCorrectionText, workSentTeaName, workTimeText,
          workTitleText, workTitleTimeText, unCompleteDisplay, unCompleteNumber, unSubmitDisplay,
          unSubmitNumber, reportOverlay, shareOverlay, correctionOverlay);
    }
    // getResourceName turns the numeric ID into its package:type/name form; for example, an absent
    // tv_source gives a message ending in id/tv_source.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
