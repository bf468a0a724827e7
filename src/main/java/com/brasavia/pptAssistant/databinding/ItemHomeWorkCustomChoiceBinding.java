/*
 * Binds a choice-question block: a RecyclerView, two TextViews and two plain Views under a
 * ConstraintLayout root. The inflate overloads create the block and call bind, which resolves the
 * five children by id in a fixed order. The first missing id ends the lookup with a
 * NullPointerException naming it, so a returned binding has all five references set.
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

public final class ItemHomeWorkCustomChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, since no widget-specific methods are needed to reach it.
   */
  @NonNull
  public final View bottomLine;

  /**
   * Only the reference is held; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView ques1RecyclerView;

  @NonNull
  public final TextView questitle;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final View viewSmallBg;

  private ItemHomeWorkCustomChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull RecyclerView ques1RecyclerView,
      @NonNull TextView questitle, @NonNull TextView tvScore, @NonNull View viewSmallBg) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ques1RecyclerView = ques1RecyclerView;
    this.questitle = questitle;
    this.tvScore = tvScore;
    this.viewSmallBg = viewSmallBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkCustomChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCustomChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_home_work_custom_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCustomChoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each findViewById so that, after a break, the error names the exact view
      // that could not be found.
      id = R.id.bottomLine;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.ques1RecyclerView;
      RecyclerView ques1RecyclerView = rootView.findViewById(id);
      if (ques1RecyclerView == null) {
        break missingId;
      }

      id = R.id.questitle;
      TextView questitle = rootView.findViewById(id);
      if (questitle == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.view_small_bg;
      View viewSmallBg = rootView.findViewById(id);
      if (viewSmallBg == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException.
      return new ItemHomeWorkCustomChoiceBinding((ConstraintLayout) rootView, bottomLine,
          ques1RecyclerView, questitle, tvScore, viewSmallBg);
    }
    // Example: with bottomLine, the RecyclerView and questitle present but tv_score absent, id is
    // R.id.tv_score and the loop-free chain stops before view_small_bg is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
