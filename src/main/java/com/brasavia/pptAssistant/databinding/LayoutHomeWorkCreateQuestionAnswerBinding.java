/*
 * Inflates layout_home_work_create_question_answer into a required parent and binds to that
 * parent. It exposes an AppCompatEditText, a LinearLayout, a RecyclerView, two TextViews and a
 * plain View. getRoot returns the parent passed to inflate, or whatever view was given to bind.
 * bind resolves all six ids and throws a NullPointerException naming the first absent one.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class LayoutHomeWorkCreateQuestionAnswerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatEditText edtTip;

  @NonNull
  public final LinearLayout llAddQuestionTitle;

  @NonNull
  public final RecyclerView rvAddQuestion;

  @NonNull
  public final TextView tvAddQuestion;

  @NonNull
  public final TextView tvQuestionTip;

  @NonNull
  public final View view;

  private LayoutHomeWorkCreateQuestionAnswerBinding(@NonNull View rootView,
      @NonNull AppCompatEditText edtTip, @NonNull LinearLayout llAddQuestionTitle,
      @NonNull RecyclerView rvAddQuestion, @NonNull TextView tvAddQuestion,
      @NonNull TextView tvQuestionTip, @NonNull View view) {
    this.rootView = rootView;
    this.edtTip = edtTip;
    this.llAddQuestionTitle = llAddQuestionTitle;
    this.rvAddQuestion = rvAddQuestion;
    this.tvAddQuestion = tvAddQuestion;
    this.tvQuestionTip = tvQuestionTip;
    this.view = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkCreateQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message parent instead of letting the inflater run without a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's content to parent, since a non-null root is given without an attach
    // flag.
    inflater.inflate(R.layout.layout_home_work_create_question_answer, parent);
    // Binding the parent works because the new children are now reachable from it through
    // findViewById.
    return bind(parent);
  }

  @NonNull
  public static LayoutHomeWorkCreateQuestionAnswerBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves id on the missing view and the
    // message below can name it.
    missingId: {
      id = R.id.edt_tip;
      AppCompatEditText edtTip = rootView.findViewById(id);
      if (edtTip == null) {
        break missingId;
      }

      id = R.id.ll_add_question_title;
      LinearLayout llAddQuestionTitle = rootView.findViewById(id);
      if (llAddQuestionTitle == null) {
        break missingId;
      }

      id = R.id.rv_add_question;
      RecyclerView rvAddQuestion = rootView.findViewById(id);
      if (rvAddQuestion == null) {
        break missingId;
      }

      id = R.id.tv_add_question;
      TextView tvAddQuestion = rootView.findViewById(id);
      if (tvAddQuestion == null) {
        break missingId;
      }

      id = R.id.tv_question_tip;
      TextView tvQuestionTip = rootView.findViewById(id);
      if (tvQuestionTip == null) {
        break missingId;
      }

      // The id here is literally named view and is bound to the field view.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // No cast is applied, so rootView may be any View that contains all six ids.
      return new LayoutHomeWorkCreateQuestionAnswerBinding(rootView, edtTip, llAddQuestionTitle,
          rvAddQuestion, tvAddQuestion, tvQuestionTip, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
