/*
 * Binds a small score dialog layout under a RelativeLayout root. It holds two score inputs, their
 * row containers, tv_cancel and tv_sure text views, a title and a divider. inflate builds the root
 * detached, attaches it to parent when asked, and binds it; the one-argument inflate is the
 * detached form with no parent. bind finds nine views in alphabetical id order and casts the root
 * to RelativeLayout only when building the binding, so every child is checked before the root's
 * type is.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class LayoutHomeWorkSmallScoreDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * EditText fields give callers direct access to the entered text; nothing here validates or
   * parses it.
   */
  @NonNull
  public final EditText edtEachScore;

  @NonNull
  public final EditText edtHalfScore;

  @NonNull
  public final LinearLayout llEachScore;

  @NonNull
  public final LinearLayout llHalfScore;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEachScore;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  private LayoutHomeWorkSmallScoreDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edtEachScore, @NonNull EditText edtHalfScore,
      @NonNull LinearLayout llEachScore, @NonNull LinearLayout llHalfScore,
      @NonNull TextView tvCancel, @NonNull TextView tvEachScore, @NonNull TextView tvSure,
      @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.edtEachScore = edtEachScore;
    this.edtHalfScore = edtHalfScore;
    this.llEachScore = llEachScore;
    this.llHalfScore = llHalfScore;
    this.tvCancel = tvCancel;
    this.tvEachScore = tvEachScore;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkSmallScoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeWorkSmallScoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from parent's layout params
    // without adding it yet.
    View root = inflater.inflate(R.layout.layout_home_work_small_score_dialog, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeWorkSmallScoreDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order; if several views are missing, only the earliest, starting
      // with edt_each_score, is reported.
      id = R.id.edt_each_score;
      EditText edtEachScore = (EditText) rootView.findViewById(id);
      if (edtEachScore == null) {
        break missingId;
      }

      id = R.id.edt_half_score;
      EditText edtHalfScore = (EditText) rootView.findViewById(id);
      if (edtHalfScore == null) {
        break missingId;
      }

      id = R.id.ll_each_score;
      LinearLayout llEachScore = (LinearLayout) rootView.findViewById(id);
      if (llEachScore == null) {
        break missingId;
      }

      id = R.id.ll_half_score;
      LinearLayout llHalfScore = (LinearLayout) rootView.findViewById(id);
      if (llHalfScore == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_each_score;
      TextView tvEachScore = (TextView) rootView.findViewById(id);
      if (tvEachScore == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = (TextView) rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new LayoutHomeWorkSmallScoreDialogBinding((RelativeLayout) rootView, edtEachScore,
          edtHalfScore, llEachScore, llHalfScore, tvCancel, tvEachScore, tvSure, tvTitle, view);
    }
    // Turns the integer id of the failed lookup into its resource name, for example the name of
    // tv_sure when it alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
