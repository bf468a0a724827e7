/*
 * Gives typed access to the views of the activity_feedback_land layout, using the same five ids as
 * the feedback binding but against a different layout resource. Either inflate method builds the
 * tree and passes its root to bind. bind checks each id in field order and throws a
 * NullPointerException naming the first one not found, so a returned instance always holds
 * non-null views.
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

public final class ActivityFeedbackLandBinding implements ViewBinding {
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

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityFeedbackLandBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtOpinion, @NonNull RecyclerView rlIllustrateList,
      @NonNull TextView tvImageCount, @NonNull TextView tvOpinionCount, @NonNull TextView tvSubmit) {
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
  public static ActivityFeedbackLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when a parent is given, and attaching happens below only on request, so
    // bind always receives the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.activity_feedback_land, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackLandBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id is assigned before each findViewById, so the code after this block always reports the id
    // whose lookup returned null.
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

      // This cast assumes the layout's root element is a LinearLayout.
      return new ActivityFeedbackLandBinding((LinearLayout) rootView, edtOpinion, rlIllustrateList,
          tvImageCount, tvOpinionCount, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
