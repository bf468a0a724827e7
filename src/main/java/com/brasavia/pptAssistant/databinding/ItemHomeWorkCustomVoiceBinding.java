/*
 * Exposes the ConstraintLayout root of the layout item_home_work_custom_voice and six of its
 * children, including a nested ConstraintLayout cl_voice. Callers get an instance from one of the
 * inflate methods, which delegate to bind, or from bind directly on an existing tree. bind
 * resolves each child by id and returns the object only when none is missing; the first missing id
 * is reported in a NullPointerException.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

/**
 * The fields are final and are filled only through bind, so any instance holds all six child
 * views.
 */
public final class ItemHomeWorkCustomVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ConstraintLayout clVoice;

  @NonNull
  public final TextView questitle;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final View viewSmallBg;

  private ItemHomeWorkCustomVoiceBinding(@NonNull ConstraintLayout root,
      @NonNull View bottomLine, @NonNull ConstraintLayout clVoice, @NonNull TextView questitle,
      @NonNull TextView tvScore, @NonNull TextView tvVoice, @NonNull View viewSmallBg) {
    this.root = root;
    this.bottomLine = bottomLine;
    this.clVoice = clVoice;
    this.questitle = questitle;
    this.tvScore = tvScore;
    this.tvVoice = tvVoice;
    this.viewSmallBg = viewSmallBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeWorkCustomVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkCustomVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the item root; when a parent is given, its
    // layout params still apply to that root.
    View root = inflater.inflate(R.layout.item_home_work_custom_voice, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkCustomVoiceBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported: with tv_score and tv_voice both absent, only
    // tv_score is named, since its break comes first.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.cl_voice;
      ConstraintLayout clVoice = rootView.findViewById(id);
      if (clVoice == null) {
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

      id = R.id.tv_voice;
      TextView tvVoice = rootView.findViewById(id);
      if (tvVoice == null) {
        break missingId;
      }

      id = R.id.view_small_bg;
      View viewSmallBg = rootView.findViewById(id);
      if (viewSmallBg == null) {
        break missingId;
      }

      // This unchecked cast assumes the layout's top element is a ConstraintLayout.
      return new ItemHomeWorkCustomVoiceBinding((ConstraintLayout) rootView, bottomLine, clVoice,
          questitle, tvScore, tvVoice, viewSmallBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
