/*
 * Wraps the item_home_work_small_answer_view layout, which is inflated straight into a
 * caller-supplied parent rather than into a root of its own. Because of this, inflate binds the
 * parent itself, getRoot returns that parent, and the six child views are looked up anywhere
 * beneath it. bind accepts any View as root and casts nothing, so it fails only when a required id
 * cannot be found.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class ItemHomeWorkSmallAnswerViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is the parent passed to inflate, whatever its class.
   */
  @NonNull
  private final View rootView;

  /**
   * Filled from R.id.rl_answer_body; a missing-view error names that id, not answerBody.
   */
  @NonNull
  public final RecyclerView answerBody;

  /**
   * Filled from R.id.stv_micro_lesson, so error messages show that id rather than microLesson.
   */
  @NonNull
  public final SuperTextView microLesson;

  @NonNull
  public final TextView tvAnswerUnanswered;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final View viewLine;

  private ItemHomeWorkSmallAnswerViewBinding(@NonNull View rootView,
      @NonNull RecyclerView answerBody, @NonNull SuperTextView microLesson,
      @NonNull TextView tvAnswerUnanswered, @NonNull TextView tvOrder, @NonNull TextView tvSource,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.answerBody = answerBody;
    this.microLesson = microLesson;
    this.tvAnswerUnanswered = tvAnswerUnanswered;
    this.tvOrder = tvOrder;
    this.tvSource = tvSource;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkSmallAnswerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, since the annotation alone does not stop a null argument at runtime; the
    // message is just "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent immediately, so there is no
    // detached form of this binding.
    inflater.inflate(R.layout.item_home_work_small_answer_view, parent);
    // parent becomes the binding root, so the child lookups below search everything under parent,
    // not just the views inflated here.
    return bind(parent);
  }

  @NonNull
  public static ItemHomeWorkSmallAnswerViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // The order rl_answer_body, stv_micro_lesson, tv_answer_unanswered, tv_order, tv_source,
      // view_line decides which id is reported when several are missing.
      id = R.id.rl_answer_body;
      RecyclerView answerBody = rootView.findViewById(id);
      if (answerBody == null) {
        break missingId;
      }

      id = R.id.stv_micro_lesson;
      SuperTextView microLesson = rootView.findViewById(id);
      if (microLesson == null) {
        break missingId;
      }

      id = R.id.tv_answer_unanswered;
      TextView tvAnswerUnanswered = rootView.findViewById(id);
      if (tvAnswerUnanswered == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView is kept without any cast, unlike bindings that need a layout-typed root.
      return new ItemHomeWorkSmallAnswerViewBinding(rootView, answerBody, microLesson,
          tvAnswerUnanswered, tvOrder, tvSource, viewLine);
    }
    // Reports the id of the first failed lookup, e.g. R.id.tv_order if the three before it
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
