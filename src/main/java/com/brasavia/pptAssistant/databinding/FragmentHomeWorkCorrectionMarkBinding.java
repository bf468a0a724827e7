/*
 * Holds typed references to the views of the layout fragment_home_work_correction_mark so callers
 * reach them without repeated lookups. Both inflate overloads build the layout, optionally attach
 * it, and end in bind, which looks up each required child by id. If every lookup succeeds, bind
 * hands all of them to the private constructor; otherwise it throws, naming the first id it could
 * not find. The included revise name/count section is wrapped in its own nested binding rather
 * than kept as a bare view. All fields are final, so the references stay fixed for the life of the
 * instance.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectKeyBoardView;

public final class FragmentHomeWorkCorrectionMarkBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot, as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomPhoto;

  /**
   * A ConstraintLayout Group, so a visibility change applied to it reaches every view it
   * references in the layout at once.
   */
  @NonNull
  public final Group groupRevise;

  /**
   * Holds a child binding rather than a view: bind wraps the included section in
   * LayoutHomeWorkCorrectionReviseNameCountBinding, and that binding's own fields reach the
   * section's views.
   */
  @NonNull
  public final LayoutHomeWorkCorrectionReviseNameCountBinding groupReviseTopName;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPre;

  @NonNull
  public final CorrectKeyBoardView keyBoardView;

  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final SuperTextView stvGoodAnswer;

  @NonNull
  public final SuperTextView stvPhotoComment;

  @NonNull
  public final SuperTextView stvPhotoConfirm;

  @NonNull
  public final SuperTextView stvWrongAnswer;

  @NonNull
  public final SuperTextView tvEligibility;

  @NonNull
  public final SuperTextView tvRevise;

  @NonNull
  public final View viewDriver1;

  @NonNull
  public final View viewDriver3;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentHomeWorkCorrectionMarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomPhoto, @NonNull Group groupRevise,
      @NonNull LayoutHomeWorkCorrectionReviseNameCountBinding groupReviseTopName,
      @NonNull ImageView imgNext, @NonNull ImageView imgPre, @NonNull CorrectKeyBoardView keyBoardView,
      @NonNull CommonHeadView rlTitle, @NonNull SuperTextView stvGoodAnswer,
      @NonNull SuperTextView stvPhotoComment, @NonNull SuperTextView stvPhotoConfirm,
      @NonNull SuperTextView stvWrongAnswer, @NonNull SuperTextView tvEligibility,
      @NonNull SuperTextView tvRevise, @NonNull View viewDriver1, @NonNull View viewDriver3,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clBottomPhoto = clBottomPhoto;
    this.groupRevise = groupRevise;
    this.groupReviseTopName = groupReviseTopName;
    this.imgNext = imgNext;
    this.imgPre = imgPre;
    this.keyBoardView = keyBoardView;
    this.rlTitle = rlTitle;
    this.stvGoodAnswer = stvGoodAnswer;
    this.stvPhotoComment = stvPhotoComment;
    this.stvPhotoConfirm = stvPhotoConfirm;
    this.stvWrongAnswer = stvWrongAnswer;
    this.tvEligibility = tvEligibility;
    this.tvRevise = tvRevise;
    this.viewDriver1 = viewDriver1;
    this.viewDriver3 = viewDriver3;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkCorrectionMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkCorrectionMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately below so that bind receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_home_work_correction_mark, parent, false);
    // A true value requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkCorrectionMarkBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in this fixed order, and the first one that returns null is the one reported;
    // views after it are not looked up. For example, if both img_pre and view_pager are absent, id
    // holds R.id.img_pre at the break.
    missingId: {
      id = R.id.cl_bottom_photo;
      ConstraintLayout clBottomPhoto = rootView.findViewById(id);
      if (clBottomPhoto == null) {
        break missingId;
      }

      id = R.id.group_revise;
      Group groupRevise = rootView.findViewById(id);
      if (groupRevise == null) {
        break missingId;
      }

      id = R.id.group_revise_top_name;
      View groupReviseTopName = rootView.findViewById(id);
      if (groupReviseTopName == null) {
        break missingId;
      }
      // The nested binding is built at once, so any failure inside that nested bind surfaces
      // before img_next and the rest of this layout are checked.
      LayoutHomeWorkCorrectionReviseNameCountBinding binding_groupReviseTopName = LayoutHomeWorkCorrectionReviseNameCountBinding.bind(groupReviseTopName);

      id = R.id.img_next;
      ImageView imgNext = rootView.findViewById(id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.img_pre;
      ImageView imgPre = rootView.findViewById(id);
      if (imgPre == null) {
        break missingId;
      }

      id = R.id.keyBoardView;
      CorrectKeyBoardView keyBoardView = rootView.findViewById(id);
      if (keyBoardView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.stv_good_answer;
      SuperTextView stvGoodAnswer = rootView.findViewById(id);
      if (stvGoodAnswer == null) {
        break missingId;
      }

      id = R.id.stv_photo_comment;
      SuperTextView stvPhotoComment = rootView.findViewById(id);
      if (stvPhotoComment == null) {
        break missingId;
      }

      id = R.id.stv_photo_confirm;
      SuperTextView stvPhotoConfirm = rootView.findViewById(id);
      if (stvPhotoConfirm == null) {
        break missingId;
      }

      id = R.id.stv_wrong_answer;
      SuperTextView stvWrongAnswer = rootView.findViewById(id);
      if (stvWrongAnswer == null) {
        break missingId;
      }

      id = R.id.tv_eligibility;
      SuperTextView tvEligibility = rootView.findViewById(id);
      if (tvEligibility == null) {
        break missingId;
      }

      id = R.id.tv_revise;
      SuperTextView tvRevise = rootView.findViewById(id);
      if (tvRevise == null) {
        break missingId;
      }

      id = R.id.view_driver1;
      View viewDriver1 = rootView.findViewById(id);
      if (viewDriver1 == null) {
        break missingId;
      }

      id = R.id.view_driver3;
      View viewDriver3 = rootView.findViewById(id);
      if (viewDriver3 == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of another type fails here with a
      // ClassCastException even when every child was found.
      return new FragmentHomeWorkCorrectionMarkBinding((ConstraintLayout) rootView, clBottomPhoto,
          groupRevise, binding_groupReviseTopName, imgNext, imgPre, keyBoardView, rlTitle,
          stvGoodAnswer, stvPhotoComment, stvPhotoConfirm, stvWrongAnswer, tvEligibility, tvRevise,
          viewDriver1, viewDriver3, viewPager);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its
    // package:type/entry name, so the message names the view, for example ending in id/img_pre.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
