/*
 * Binds layout_home_work_comment_audio_complete: a ConstraintLayout root holding a
 * CircleAudioPlayView, two TextViews and two plain Views. inflate produces the root and passes it
 * to bind, which looks up the five children by id in a fixed order. bind then either builds the
 * binding or throws, naming the first id it did not find. The fields are final and set once, so a
 * binding always reflects the views found at bind time.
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
import com.brasavia.pptAssistant.homework.view.CircleAudioPlayView;

public final class LayoutHomeWorkCommentAudioCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id mCircleAudioPlayView, whose name differs from the field name.
   */
  @NonNull
  public final CircleAudioPlayView circleAudioPlayView;

  @NonNull
  public final TextView tvAudioConfirm;

  @NonNull
  public final TextView tvAudioDelete;

  /**
   * viewLine and viewLineV are typed as plain View, so a view of any type with those ids is
   * accepted.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineV;

  private LayoutHomeWorkCommentAudioCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleAudioPlayView circleAudioPlayView, @NonNull TextView tvAudioConfirm,
      @NonNull TextView tvAudioDelete, @NonNull View viewLine, @NonNull View viewLineV) {
    this.rootView = rootView;
    this.circleAudioPlayView = circleAudioPlayView;
    this.tvAudioConfirm = tvAudioConfirm;
    this.tvAudioDelete = tvAudioDelete;
    this.viewLine = viewLine;
    this.viewLineV = viewLineV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWorkCommentAudioCompleteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeWorkCommentAudioCompleteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent says. The parent only supplies layout
    // params, and attaching happens below.
    View root = inflater.inflate(R.layout.layout_home_work_comment_audio_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeWorkCommentAudioCompleteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups stop at the first miss. For example, if tv_audio_confirm is absent, tv_audio_delete
    // and the two line views are never searched, and the message names tv_audio_confirm.
    missingId: {
      id = R.id.mCircleAudioPlayView;
      CircleAudioPlayView circleAudioPlayView = rootView.findViewById(id);
      if (circleAudioPlayView == null) {
        break missingId;
      }

      id = R.id.tv_audio_confirm;
      TextView tvAudioConfirm = rootView.findViewById(id);
      if (tvAudioConfirm == null) {
        break missingId;
      }

      id = R.id.tv_audio_delete;
      TextView tvAudioDelete = rootView.findViewById(id);
      if (tvAudioDelete == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_v;
      View viewLineV = rootView.findViewById(id);
      if (viewLineV == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new LayoutHomeWorkCommentAudioCompleteBinding((ConstraintLayout) rootView,
          circleAudioPlayView, tvAudioConfirm, tvAudioDelete, viewLine, viewLineV);
    }
    // Runs only after a break, when id holds the failing resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
