/*
 * Inflates the dialog_wrong_ques_setting layout and holds its ConstraintLayout root along with
 * seven descendants: an EditText, four TextViews and two plain Views. inflate delegates to bind,
 * which resolves each id in declaration order and throws on the first one absent. As a result,
 * every field of a returned binding is non-null.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class DialogWrongQuesSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds only the reference to the EditText; the binding itself neither reads nor writes its
   * text.
   */
  @NonNull
  public final EditText edtInput;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvScoreRate;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * view and viewH are plain View fields, so a view of any class under the view and view_h ids
   * passes the lookup.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewH;

  private DialogWrongQuesSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtInput, @NonNull TextView tvCancel, @NonNull TextView tvScoreRate,
      @NonNull TextView tvSure, @NonNull TextView tvTitle, @NonNull View view,
      @NonNull View viewH) {
    this.rootView = rootView;
    this.edtInput = edtInput;
    this.tvCancel = tvCancel;
    this.tvScoreRate = tvScoreRate;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.view = view;
    this.viewH = viewH;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWrongQuesSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWrongQuesSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the inflated root because attachToRoot is false. addView below does the
    // attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_wrong_ques_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWrongQuesSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // These ids mix letter case, with edt_Input, tv_Cancel, tv_Sure and tv_Title beside
      // tv_score_rate and view_h. Resource names are case-sensitive, so each must match the layout
      // exactly.
      id = R.id.edt_Input;
      EditText edtInput = rootView.findViewById(id);
      if (edtInput == null) {
        break missingId;
      }

      id = R.id.tv_Cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_score_rate;
      TextView tvScoreRate = rootView.findViewById(id);
      if (tvScoreRate == null) {
        break missingId;
      }

      id = R.id.tv_Sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_Title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_h;
      View viewH = rootView.findViewById(id);
      if (viewH == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root element; any other root throws
      // ClassCastException here.
      return new DialogWrongQuesSettingBinding((ConstraintLayout) rootView, edtInput, tvCancel,
          tvScoreRate, tvSure, tvTitle, view, viewH);
    }
    // If the root has every view except view_h, all six earlier checks pass, id ends as
    // R.id.view_h, and that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
