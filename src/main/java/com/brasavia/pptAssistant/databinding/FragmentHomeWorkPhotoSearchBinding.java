/*
 * Binds the photo-search fragment layout to typed references under a LinearLayout root. inflate
 * builds the view tree from the layout resource and always finishes in bind. bind looks up eight
 * child views by id and hands them, with the root, to the private constructor. Since bind is the
 * only caller of that constructor and rejects any missing id with an exception, a returned binding
 * holds no null view reference.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

public final class FragmentHomeWorkPhotoSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final RelativeLayout rlSumScore;

  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final TextView tvChosen;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final View viewLine;

  private FragmentHomeWorkPhotoSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPic, @NonNull RecyclerView mRecyclerView,
      @NonNull RelativeLayout rlSumScore, @NonNull CommonHeadView rlTitle,
      @NonNull TextView tvChosen, @NonNull TextView tvPhoto, @NonNull TextView tvSum,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.mRecyclerView = mRecyclerView;
    this.rlSumScore = rlSumScore;
    this.rlTitle = rlTitle;
    this.tvChosen = tvChosen;
    this.tvPhoto = tvPhoto;
    this.tvSum = tvSum;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkPhotoSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkPhotoSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the layout's own root rather than the
    // parent. The parent, when given, still lets the inflater build layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_home_work_photo_search, parent, false);
    if (attachToParent) {
      // Attaching by hand means a true flag needs a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkPhotoSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are checked in a fixed order and the block is left at the first miss. For example, if
    // iv_pic is found but mRecyclerView is not, id still holds R.id.mRecyclerView, so the message
    // names that view and the later six ids are never checked.
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.rl_sum_score;
      RelativeLayout rlSumScore = rootView.findViewById(id);
      if (rlSumScore == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_chosen;
      TextView tvChosen = rootView.findViewById(id);
      if (tvChosen == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = rootView.findViewById(id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_sum;
      TextView tvSum = rootView.findViewById(id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new FragmentHomeWorkPhotoSearchBinding((LinearLayout) rootView, ivPic, mRecyclerView,
          rlSumScore, rlTitle, tvChosen, tvPhoto, tvSum, viewLine);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
