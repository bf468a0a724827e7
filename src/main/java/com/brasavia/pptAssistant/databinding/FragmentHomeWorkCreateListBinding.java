/*
 * Keeps typed references to the views of the layout fragment_home_work_create_list, whose root is
 * a LinearLayout. Either inflate overload builds the layout, adds it to a parent if asked, and
 * passes the root to bind. Bind finds each of the six required children by id and either returns a
 * filled instance or throws, naming the first id it could not find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

public final class FragmentHomeWorkCreateListBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot; it is the view a caller attaches or returns as the
   * screen's content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clDraft;

  @NonNull
  public final RecyclerView mRecyclerView1;

  @NonNull
  public final RecyclerView mRecyclerView2;

  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  private FragmentHomeWorkCreateListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDraft, @NonNull RecyclerView mRecyclerView1,
      @NonNull RecyclerView mRecyclerView2, @NonNull CommonHeadView rlTitle,
      @NonNull TextView tvTips1, @NonNull TextView tvTips2) {
    this.rootView = rootView;
    this.clDraft = clDraft;
    this.mRecyclerView1 = mRecyclerView1;
    this.mRecyclerView2 = mRecyclerView2;
    this.rlTitle = rlTitle;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkCreateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkCreateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind gets the LinearLayout root rather than the parent, while the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_home_work_create_list, parent, false);
    // Needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkCreateListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The order of the checks decides which id is reported. For example, with tv_tips_1 and
    // tv_tips_2 both absent, the break happens at tv_tips_1 and tv_tips_2 is never looked up.
    missingId: {
      id = R.id.cl_draft;
      ConstraintLayout clDraft = rootView.findViewById(id);
      if (clDraft == null) {
        break missingId;
      }

      id = R.id.mRecyclerView1;
      RecyclerView mRecyclerView1 = rootView.findViewById(id);
      if (mRecyclerView1 == null) {
        break missingId;
      }

      id = R.id.mRecyclerView2;
      RecyclerView mRecyclerView2 = rootView.findViewById(id);
      if (mRecyclerView2 == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips_1;
      TextView tvTips1 = rootView.findViewById(id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips_2;
      TextView tvTips2 = rootView.findViewById(id);
      if (tvTips2 == null) {
        break missingId;
      }

      // The cast requires the passed root itself to be a LinearLayout, since the checks above
      // cover only its children.
      return new FragmentHomeWorkCreateListBinding((LinearLayout) rootView, clDraft, mRecyclerView1,
          mRecyclerView2, rlTitle, tvTips1, tvTips2);
    }
    // Converts the numeric id left by the break into its resource name, so the exception text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
