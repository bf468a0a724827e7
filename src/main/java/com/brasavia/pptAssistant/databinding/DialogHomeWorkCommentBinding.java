/*
 * Binds dialog_home_work_comment, a FrameLayout that holds four included sub-layouts. Each
 * sub-layout is exposed as its own binding rather than as a plain view. bind finds each included
 * root by id and passes it to that sub-layout's bind, so the views inside are resolved by those
 * classes. inflate builds the tree detached, adds it to a parent on request, and ends in bind.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class DialogHomeWorkCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Built from the view with id layout_audio_complete.
   */
  @NonNull
  public final LayoutHomeWorkCommentAudioCompleteBinding audioCompleteBinding;

  /**
   * Built from the view with id layout_audio_prepare.
   */
  @NonNull
  public final LayoutHomeWorkCommentAudioPrepareBinding audioPrepareBinding;

  /**
   * Built from the view with id layout_audio_record.
   */
  @NonNull
  public final LayoutHomeWorkCommentAudioRecordBinding audioRecordBinding;

  /**
   * Built from the view with id layout_word_input.
   */
  @NonNull
  public final LayoutHomeWorkCommentWordInputBinding wordInputBinding;

  private DialogHomeWorkCommentBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutHomeWorkCommentAudioCompleteBinding audioCompleteBinding,
      @NonNull LayoutHomeWorkCommentAudioPrepareBinding audioPrepareBinding,
      @NonNull LayoutHomeWorkCommentAudioRecordBinding audioRecordBinding,
      @NonNull LayoutHomeWorkCommentWordInputBinding wordInputBinding) {
    this.rootView = rootView;
    this.audioCompleteBinding = audioCompleteBinding;
    this.audioPrepareBinding = audioPrepareBinding;
    this.audioRecordBinding = audioRecordBinding;
    this.wordInputBinding = wordInputBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeWorkCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeWorkCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value, so bind can cast it to FrameLayout.
    View root = inflater.inflate(R.layout.dialog_home_work_comment, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeWorkCommentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so that its id can be reported.
    int id;
    // Only a missing included root is reported through this block's break; the views inside each
    // root are looked up by the nested bind calls.
    missingId: {
      id = R.id.layout_audio_complete;
      View audioComplete = rootView.findViewById(id);
      if (audioComplete == null) {
        break missingId;
      }
      // Each sub-binding is created right after its root is found and before the next id is
      // checked. The sub-layouts are therefore bound in the order complete, prepare, record, word
      // input.
      LayoutHomeWorkCommentAudioCompleteBinding audioCompleteBinding = LayoutHomeWorkCommentAudioCompleteBinding.bind(audioComplete);

      id = R.id.layout_audio_prepare;
      View audioPrepare = rootView.findViewById(id);
      if (audioPrepare == null) {
        break missingId;
      }
      LayoutHomeWorkCommentAudioPrepareBinding audioPrepareBinding = LayoutHomeWorkCommentAudioPrepareBinding.bind(audioPrepare);

      id = R.id.layout_audio_record;
      View audioRecord = rootView.findViewById(id);
      if (audioRecord == null) {
        break missingId;
      }
      LayoutHomeWorkCommentAudioRecordBinding audioRecordBinding = LayoutHomeWorkCommentAudioRecordBinding.bind(audioRecord);

      id = R.id.layout_word_input;
      View wordInput = rootView.findViewById(id);
      if (wordInput == null) {
        break missingId;
      }
      LayoutHomeWorkCommentWordInputBinding wordInputBinding = LayoutHomeWorkCommentWordInputBinding.bind(wordInput);

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new DialogHomeWorkCommentBinding((FrameLayout) rootView, audioCompleteBinding,
          audioPrepareBinding, audioRecordBinding, wordInputBinding);
    }
    // For example, if layout_audio_record is absent, the complete and prepare sub-bindings have
    // already been built, and the message names layout_audio_record.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
