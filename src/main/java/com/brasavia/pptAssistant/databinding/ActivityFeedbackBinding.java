/*
 * Gives typed access to the views of the activity_feedback layout so callers don't repeat lookups.
 * Either inflate method builds the tree from the layout resource and hands its root to bind. bind
 * looks up five child views by id and throws a NullPointerException naming the first one it can't
 * find. The constructor is private, so every instance has passed all five lookups and all six
 * fields are non-null.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot returns this same LinearLayout that bind received, which satisfies
   * the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtOpinion;

  @NonNull
  public final RecyclerView rlIllustrateList;

  @NonNull
  public final TextView tvImageCount;

  @NonNull
  public final TextView tvOpinionCount;

  @NonNull
  public final TextView tvSubmit;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText edtOpinion,
      @NonNull RecyclerView rlIllustrateList, @NonNull TextView tvImageCount,
      @NonNull TextView tvOpinionCount, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.edtOpinion = edtOpinion;
    this.rlIllustrateList = rlIllustrateList;
    this.tvImageCount = tvImageCount;
    this.tvOpinionCount = tvOpinionCount;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attach is
    // always false here, so this call returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Say the first two lookups succeed and the third fails: id still holds R.id.tv_image_count
    // when the break lands, so the message names that resource.
    missingId: {
      id = R.id.edt_opinion;
      EditText edtOpinion = rootView.findViewById(id);
      if (edtOpinion == null) {
        break missingId;
      }

      id = R.id.rl_illustrate_list;
      RecyclerView rlIllustrateList = rootView.findViewById(id);
      if (rlIllustrateList == null) {
        break missingId;
      }

      id = R.id.tv_image_count;
      TextView tvImageCount = rootView.findViewById(id);
      if (tvImageCount == null) {
        break missingId;
      }

      id = R.id.tv_opinion_count;
      TextView tvOpinionCount = rootView.findViewById(id);
      if (tvOpinionCount == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException even after
      // every lookup has succeeded.
      return new ActivityFeedbackBinding((LinearLayout) rootView, edtOpinion, rlIllustrateList,
          tvImageCount, tvOpinionCount, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
