/*
 * Holds typed references to the views of the dialog_save_file layout: an EditText, a RadioGroup
 * with two RadioButtons, four TextViews and two plain Views under a FrameLayout root. Both inflate
 * overloads create the layout and pass its root to bind. bind looks up each required child by id
 * and builds the holder only when every lookup succeeds, so any holder that exists has all ten
 * references set. If a child is absent, bind throws a NullPointerException naming the first absent
 * id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class DialogSaveFileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText edtInput;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbStudent;

  @NonNull
  public final RadioGroup rgScope;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  @NonNull
  public final View viewH;

  private DialogSaveFileBinding(@NonNull FrameLayout rootView, @NonNull EditText edtInput,
      @NonNull RadioButton rbAll, @NonNull RadioButton rbStudent, @NonNull RadioGroup rgScope,
      @NonNull TextView tvCancel, @NonNull TextView tvSure, @NonNull TextView tvTip,
      @NonNull TextView tvTitle, @NonNull View view, @NonNull View viewH) {
    this.rootView = rootView;
    this.edtInput = edtInput;
    this.rbAll = rbAll;
    this.rbStudent = rbStudent;
    this.rgScope = rgScope;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.view = view;
    this.viewH = viewH;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than the parent, which
    // is the view bind needs; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.dialog_save_file, parent, false);
    // parent is dereferenced only on this branch, so a null parent is accepted only when
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order and the first failure exits, so when several ids are absent the
    // message names the earliest. If both rb_all and tv_tip are missing, id still holds rb_all at
    // the break.
    missingId: {
      id = R.id.edt_Input;
      EditText edtInput = rootView.findViewById(id);
      if (edtInput == null) {
        break missingId;
      }

      id = R.id.rb_all;
      RadioButton rbAll = rootView.findViewById(id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_student;
      RadioButton rbStudent = rootView.findViewById(id);
      if (rbStudent == null) {
        break missingId;
      }

      id = R.id.rg_scope;
      RadioGroup rgScope = rootView.findViewById(id);
      if (rgScope == null) {
        break missingId;
      }

      id = R.id.tv_Cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_Sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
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

      // Reached only after all ten lookups found a view. The cast runs last, so a root that is not
      // a FrameLayout fails with ClassCastException rather than with the missing-view message.
      return new DialogSaveFileBinding((FrameLayout) rootView, edtInput, rbAll, rbStudent, rgScope,
          tvCancel, tvSure, tvTip, tvTitle, view, viewH);
    }
    // Each break follows an assignment to id, so id here is always the id whose lookup returned
    // null, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
