/*
 * Binds a fill-in question block: a RecyclerView, three TextViews and two plain Views under a
 * ConstraintLayout root. Inflation is a separate step that ends in bind, and bind can also be
 * called on an already inflated block. bind resolves the six children by id in a fixed order and
 * throws at the first missing one, naming its id. Every field is final and set once, so a returned
 * binding never gains or loses a view reference.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemHomeWorkCustomFillEvaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final RecyclerView ques7RecyclerView;

  @NonNull
  public final TextView questitle;

  @NonNull
  public final TextView tvAddBlank;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final View viewSmallBg;

  /**
   * Private so that instances are built only by bind after each lookup has returned a non-null
   * view.
   */
  private ItemHomeWorkCustomFillEvaBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull RecyclerView ques7RecyclerView,
      @NonNull TextView questitle, @NonNull TextView tvAddBlank, @NonNull TextView tvScore,
      @NonNull View viewSmallBg) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ques7RecyclerView = ques7RecyclerView;
    this.questitle = questitle;
    this.tvAddBlank = tvAddBlank;
    this.tvScore = tvScore;
    this.viewSmallBg = viewSmallBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkCustomFillEvaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCustomFillEvaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation; the view is added to it only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_work_custom_fill_eva, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCustomFillEvaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      // The RecyclerView reference is only stored here; filling it with an adapter happens outside
      // this class.
      id = R.id.ques7RecyclerView;
      RecyclerView ques7RecyclerView = rootView.findViewById(id);
      if (ques7RecyclerView == null) {
        break missingId;
      }

      id = R.id.questitle;
      TextView questitle = rootView.findViewById(id);
      if (questitle == null) {
        break missingId;
      }

      // tv_add_blank is a required child; a layout variant without it makes bind throw.
      id = R.id.tv_add_blank;
      TextView tvAddBlank = rootView.findViewById(id);
      if (tvAddBlank == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, all six references are non-null and the binding can be
      // built.
      id = R.id.view_small_bg;
      View viewSmallBg = rootView.findViewById(id);
      if (viewSmallBg == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException.
      return new ItemHomeWorkCustomFillEvaBinding((ConstraintLayout) rootView, bottomLine,
          ques7RecyclerView, questitle, tvAddBlank, tvScore, viewSmallBg);
    }
    // Example: if ques7RecyclerView is absent, the chain stops after bottomLine and id is
    // R.id.ques7RecyclerView, so the message carries that resource name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
