/*
 * Keeps references to a CircleProgressView, an ImageView and a TextView inside
 * layout_home_work_comment_audio_record, plus its ConstraintLayout root. Both inflate overloads
 * inflate the layout and hand the root to bind. bind checks the three ids in turn and throws a
 * NullPointerException naming the first one absent.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.interactive.view.CircleProgressView;

public final class LayoutHomeWorkCommentAudioRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleProgressView cpvAudioFinishRecord;

  @NonNull
  public final ImageView ivAudioFinishRecord;

  @NonNull
  public final TextView tvAudioRecordTime;

  private LayoutHomeWorkCommentAudioRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressView cpvAudioFinishRecord,
      @NonNull ImageView ivAudioFinishRecord, @NonNull TextView tvAudioRecordTime) {
    this.rootView = rootView;
    this.cpvAudioFinishRecord = cpvAudioFinishRecord;
    this.ivAudioFinishRecord = ivAudioFinishRecord;
    this.tvAudioRecordTime = tvAudioRecordTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkCommentAudioRecordBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeWorkCommentAudioRecordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below, never by the inflater, so the value
    // returned here is always the layout root.
    View root = inflater.inflate(R.layout.layout_home_work_comment_audio_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeWorkCommentAudioRecordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cpv, iv, tv. If several are missing, only the first in that order
    // is named in the exception.
    missingId: {
      id = R.id.cpv_audio_finish_record;
      CircleProgressView cpvAudioFinishRecord = rootView.findViewById(id);
      if (cpvAudioFinishRecord == null) {
        break missingId;
      }

      id = R.id.iv_audio_finish_record;
      ImageView ivAudioFinishRecord = rootView.findViewById(id);
      if (ivAudioFinishRecord == null) {
        break missingId;
      }

      id = R.id.tv_audio_record_time;
      TextView tvAudioRecordTime = rootView.findViewById(id);
      if (tvAudioRecordTime == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views; the root must also be a
      // ConstraintLayout, or the cast throws.
      return new LayoutHomeWorkCommentAudioRecordBinding((ConstraintLayout) rootView,
          cpvAudioFinishRecord, ivAudioFinishRecord, tvAudioRecordTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
