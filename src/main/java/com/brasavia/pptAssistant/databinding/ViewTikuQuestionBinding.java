/*
 * Binds view_tiku_question, a FrameLayout root with fifteen required children: three FrameLayouts,
 * two RelativeLayouts, three SuperTextViews, five TextViews and two plain Views. The inflate
 * overloads create the tree apart from any parent, attach it only on request, and pass the
 * layout's own root to bind. bind resolves the ids one by one, keeping each result in a local, and
 * builds the binding only after all fifteen are found. The first miss throws with that id's name.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class ViewTikuQuestionBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the view it is given to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flPlaceholder;

  @NonNull
  public final FrameLayout flWebView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * tvBottomDifficulty, tvChoose and tvTopDifficulty are SuperTextViews from the com.coorchice
   * library, so that class's setters can be called on them without a cast.
   */
  @NonNull
  public final SuperTextView tvBottomDifficulty;

  @NonNull
  public final SuperTextView tvChoose;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final SuperTextView tvTopDifficulty;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private ViewTikuQuestionBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout flPlaceholder, @NonNull FrameLayout flWebView,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlTop,
      @NonNull SuperTextView tvBottomDifficulty, @NonNull SuperTextView tvChoose,
      @NonNull TextView tvDelete, @NonNull TextView tvScore, @NonNull TextView tvSort,
      @NonNull TextView tvTime, @NonNull SuperTextView tvTopDifficulty, @NonNull TextView tvType,
      @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flPlaceholder = flPlaceholder;
    this.flWebView = flWebView;
    this.rlBottom = rlBottom;
    this.rlTop = rlTop;
    this.tvBottomDifficulty = tvBottomDifficulty;
    this.tvChoose = tvChoose;
    this.tvDelete = tvDelete;
    this.tvScore = tvScore;
    this.tvSort = tvSort;
    this.tvTime = tvTime;
    this.tvTopDifficulty = tvTopDifficulty;
    this.tvType = tvType;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTikuQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, nothing attached, and the root's layout_
    // attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTikuQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning parent; addView below then attaches the real root,
    // so bind can cast it to FrameLayout.
    View root = inflater.inflate(R.layout.view_tiku_question, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTikuQuestionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // id is reassigned before every lookup, so its value at the break is the first id whose view
    // was null; views found before it are dropped.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_placeholder;
      FrameLayout flPlaceholder = rootView.findViewById(id);
      if (flPlaceholder == null) {
        break missingId;
      }

      id = R.id.fl_webView;
      FrameLayout flWebView = rootView.findViewById(id);
      if (flWebView == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      // The view type must match the layout: findViewById infers SuperTextView here, and a view of
      // another class under this id fails with ClassCastException, not the missing-view error.
      id = R.id.tv_bottom_difficulty;
      SuperTextView tvBottomDifficulty = rootView.findViewById(id);
      if (tvBottomDifficulty == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      SuperTextView tvChoose = rootView.findViewById(id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = rootView.findViewById(id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_top_difficulty;
      SuperTextView tvTopDifficulty = rootView.findViewById(id);
      if (tvTopDifficulty == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // Arguments go in constructor order; swapping two of the same type, such as tvDelete and
      // tvScore, would still compile but assign the wrong fields.
      return new ViewTikuQuestionBinding((FrameLayout) rootView, flContainer, flPlaceholder,
          flWebView, rlBottom, rlTop, tvBottomDifficulty, tvChoose, tvDelete, tvScore, tvSort,
          tvTime, tvTopDifficulty, tvType, view1, view2);
    }
    // If only view2 is missing, fourteen lookups succeed, id ends as view2, and the message gives
    // its full package:id/view2 name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
