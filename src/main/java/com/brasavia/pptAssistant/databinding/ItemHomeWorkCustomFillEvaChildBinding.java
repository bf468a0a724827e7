/*
 * Binds one fill-in answer row: an ImageView, a LinearLayout, a FillEvaShowAnswerWebView and three
 * TextViews under a RelativeLayout root. The inflate overloads create the row and pass it to bind.
 * bind finds the six children by id in a fixed order and throws at the first missing one, naming
 * its id. A returned binding holds every reference non-null, and the root cast requires a
 * RelativeLayout.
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
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.filleva.view.FillEvaShowAnswerWebView;

public final class ItemHomeWorkCustomFillEvaChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llFill;

  /**
   * Typed as FillEvaShowAnswerWebView, so the view under R.id.mWebView must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final FillEvaShowAnswerWebView mWebView;

  @NonNull
  public final TextView sort;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvScore;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ItemHomeWorkCustomFillEvaChildBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDelete, @NonNull LinearLayout llFill,
      @NonNull FillEvaShowAnswerWebView mWebView, @NonNull TextView sort, @NonNull TextView tvAnswer,
      @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.llFill = llFill;
    this.mWebView = mWebView;
    this.sort = sort;
    this.tvAnswer = tvAnswer;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkCustomFillEvaChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCustomFillEvaChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_home_work_custom_fill_eva_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCustomFillEvaChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so the exception after the labeled block names the view
      // that was actually missing.
      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_fill;
      LinearLayout llFill = rootView.findViewById(id);
      if (llFill == null) {
        break missingId;
      }

      // The id is mWebView, matching the field name exactly.
      id = R.id.mWebView;
      FillEvaShowAnswerWebView mWebView = rootView.findViewById(id);
      if (mWebView == null) {
        break missingId;
      }

      id = R.id.sort;
      TextView sort = rootView.findViewById(id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = rootView.findViewById(id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other root type throws ClassCastException.
      return new ItemHomeWorkCustomFillEvaChildBinding((RelativeLayout) rootView, ivDelete, llFill,
          mWebView, sort, tvAnswer, tvScore);
    }
    // Example: if only tv_answer is missing, the four earlier lookups succeed, the chain stops
    // before tv_score, and the message names R.id.tv_answer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
