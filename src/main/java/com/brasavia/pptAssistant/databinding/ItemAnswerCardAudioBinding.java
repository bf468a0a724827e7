/*
 * Gives typed access to an audio answer-card item: a ConstraintLayout root holding an
 * AudioPlayView and two mark ImageViews. inflate builds the tree from
 * R.layout.item_answer_card_audio and passes it to bind. bind checks three ids in order and either
 * returns the holder or throws, naming the first one missing.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.widget.AudioPlayView;

public final class ItemAnswerCardAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed AudioPlayView, so the element under hwap_play_view must be that class or a subclass, or
   * the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final AudioPlayView hwapPlayView;

  @NonNull
  public final ImageView imgCardMark;

  @NonNull
  public final ImageView ivCommentMark;

  /**
   * Private, and reached only after all three lookups have returned non-null views.
   */
  private ItemAnswerCardAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioPlayView hwapPlayView, @NonNull ImageView imgCardMark,
      @NonNull ImageView ivCommentMark) {
    this.rootView = rootView;
    this.hwapPlayView = hwapPlayView;
    this.imgCardMark = imgCardMark;
    this.ivCommentMark = ivCommentMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerCardAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerCardAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the view is added to parent in the next step only when
    // attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_answer_card_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerCardAudioBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the missing view. For example,
    // if img_card_mark is absent, hwap_play_view is found, id becomes R.id.img_card_mark, and
    // iv_comment_mark is never checked.
    missingId: {
      id = R.id.hwap_play_view;
      AudioPlayView hwapPlayView = rootView.findViewById(id);
      if (hwapPlayView == null) {
        break missingId;
      }

      id = R.id.img_card_mark;
      ImageView imgCardMark = rootView.findViewById(id);
      if (imgCardMark == null) {
        break missingId;
      }

      id = R.id.iv_comment_mark;
      ImageView ivCommentMark = rootView.findViewById(id);
      if (ivCommentMark == null) {
        break missingId;
      }

      // Throws ClassCastException if the item's root is not a ConstraintLayout.
      return new ItemAnswerCardAudioBinding((ConstraintLayout) rootView, hwapPlayView, imgCardMark,
          ivCommentMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
