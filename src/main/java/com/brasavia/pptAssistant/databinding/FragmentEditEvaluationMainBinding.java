/*
 * Binds the fragment_edit_evaluation_main layout, exposing a MagicIndicator, a RecyclerView, a
 * header and three TextViews under a RelativeLayout root. inflate produces the root and optionally
 * attaches it before calling bind. bind resolves each ID in a fixed order and builds the binding
 * only when all six are found. Otherwise it throws a NullPointerException naming the first missing
 * ID.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentEditEvaluationMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by R.id.mMagicIndicator, an ID that keeps the m prefix.
   */
  @NonNull
  public final MagicIndicator mMagicIndicator;

  /**
   * A RecyclerView despite the rl prefix, found by R.id.rl_evaluation_list.
   */
  @NonNull
  public final RecyclerView rlEvaluationList;

  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvSave;

  private FragmentEditEvaluationMainBinding(@NonNull RelativeLayout rootView,
      @NonNull MagicIndicator mMagicIndicator, @NonNull RecyclerView rlEvaluationList,
      @NonNull CommonHeadView rlTitle, @NonNull TextView tvCancel, @NonNull TextView tvEdit,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.mMagicIndicator = mMagicIndicator;
    this.rlEvaluationList = rlEvaluationList;
    this.rlTitle = rlTitle;
    this.tvCancel = tvCancel;
    this.tvEdit = tvEdit;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditEvaluationMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditEvaluationMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams. Attachment is handled below so the inflated
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_edit_evaluation_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditEvaluationMainBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing ID is reported.
    int id;
    // id is reassigned before each lookup, so when a break jumps out, it still holds the ID that
    // failed.
    missingId: {
      id = R.id.mMagicIndicator;
      MagicIndicator mMagicIndicator = rootView.findViewById(id);
      if (mMagicIndicator == null) {
        break missingId;
      }

      id = R.id.rl_evaluation_list;
      RecyclerView rlEvaluationList = rootView.findViewById(id);
      if (rlEvaluationList == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Any other root type fails here with
      // ClassCastException, after all six lookups have passed.
      return new FragmentEditEvaluationMainBinding((RelativeLayout) rootView, mMagicIndicator,
          rlEvaluationList, rlTitle, tvCancel, tvEdit, tvSave);
    }
    // For example, if tv_edit and tv_save are both absent, the first four lookups pass and the
    // loop stops at tv_edit. Only that name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
