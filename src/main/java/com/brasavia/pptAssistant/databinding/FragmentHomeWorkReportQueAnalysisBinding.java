/*
 * Binds the question-analysis fragment layout under a ConstraintLayout root. Three included
 * sections are each wrapped in their own ItemHomeWorkMarkTopViewBinding, and the other children
 * are kept as plain view references. inflate always ends in bind. bind resolves ids in a fixed
 * order and builds each nested binding as soon as its section view is found. The first missing id
 * stops construction with NullPointerException naming it.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class FragmentHomeWorkReportQueAnalysisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemHomeWorkMarkTopViewBinding layoutKnowledgePoint;

  @NonNull
  public final ItemHomeWorkMarkTopViewBinding layoutSmallAnalysis;

  @NonNull
  public final ItemHomeWorkMarkTopViewBinding layoutWrongQues;

  @NonNull
  public final LinearLayout llKnowledgePoint;

  @NonNull
  public final LinearLayout llWrongQues;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final RecyclerView rvKnowledgePoint;

  @NonNull
  public final RecyclerView rvSmallAnalysis;

  @NonNull
  public final RecyclerView rvWrongQues;

  @NonNull
  public final TextView tvShowAllKnowledgePoint;

  @NonNull
  public final TextView tvShowAllWrongQues;

  private FragmentHomeWorkReportQueAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemHomeWorkMarkTopViewBinding layoutKnowledgePoint,
      @NonNull ItemHomeWorkMarkTopViewBinding layoutSmallAnalysis,
      @NonNull ItemHomeWorkMarkTopViewBinding layoutWrongQues,
      @NonNull LinearLayout llKnowledgePoint, @NonNull LinearLayout llWrongQues,
      @NonNull SwipeRefreshLayout mSwipeRefreshLayout, @NonNull RecyclerView rvKnowledgePoint,
      @NonNull RecyclerView rvSmallAnalysis, @NonNull RecyclerView rvWrongQues,
      @NonNull TextView tvShowAllKnowledgePoint, @NonNull TextView tvShowAllWrongQues) {
    this.rootView = rootView;
    this.layoutKnowledgePoint = layoutKnowledgePoint;
    this.layoutSmallAnalysis = layoutSmallAnalysis;
    this.layoutWrongQues = layoutWrongQues;
    this.llKnowledgePoint = llKnowledgePoint;
    this.llWrongQues = llWrongQues;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.rvKnowledgePoint = rvKnowledgePoint;
    this.rvSmallAnalysis = rvSmallAnalysis;
    this.rvWrongQues = rvWrongQues;
    this.tvShowAllKnowledgePoint = tvShowAllKnowledgePoint;
    this.tvShowAllWrongQues = tvShowAllWrongQues;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkReportQueAnalysisBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller owns attaching the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkReportQueAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout's own root comes back. The parent, if any, only
    // informs the root's layout params.
    View root = inflater.inflate(R.layout.fragment_home_work_report_que_analysis, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when the flag is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkReportQueAnalysisBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The three section ids come first. If layout_small_analysis were missing, id would hold
    // R.id.layout_small_analysis, the knowledge-point section would already be wrapped, and
    // nothing after it would be checked.
    missingId: {
      id = R.id.layout_knowledge_point;
      // Looked up as a plain View because its children are reached through the nested binding made
      // next, not through this class.
      View layoutKnowledgePoint = rootView.findViewById(id);
      if (layoutKnowledgePoint == null) {
        break missingId;
      }
      // Bound at once, before any later id is checked, so an exception from the nested bind
      // propagates from here ahead of any missing-id error below.
      ItemHomeWorkMarkTopViewBinding binding_layoutKnowledgePoint = ItemHomeWorkMarkTopViewBinding.bind(layoutKnowledgePoint);

      id = R.id.layout_small_analysis;
      View layoutSmallAnalysis = rootView.findViewById(id);
      if (layoutSmallAnalysis == null) {
        break missingId;
      }
      // Same pattern for the second section: found as a View, then wrapped before the next lookup.
      ItemHomeWorkMarkTopViewBinding binding_layoutSmallAnalysis = ItemHomeWorkMarkTopViewBinding.bind(layoutSmallAnalysis);

      id = R.id.layout_wrong_ques;
      View layoutWrongQues = rootView.findViewById(id);
      if (layoutWrongQues == null) {
        break missingId;
      }
      // The third and last wrapped section. Every lookup after this one yields a direct view
      // reference.
      ItemHomeWorkMarkTopViewBinding binding_layoutWrongQues = ItemHomeWorkMarkTopViewBinding.bind(layoutWrongQues);

      id = R.id.ll_knowledge_point;
      LinearLayout llKnowledgePoint = rootView.findViewById(id);
      if (llKnowledgePoint == null) {
        break missingId;
      }

      id = R.id.ll_wrong_ques;
      LinearLayout llWrongQues = rootView.findViewById(id);
      if (llWrongQues == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout mSwipeRefreshLayout = rootView.findViewById(id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_knowledge_point;
      RecyclerView rvKnowledgePoint = rootView.findViewById(id);
      if (rvKnowledgePoint == null) {
        break missingId;
      }

      id = R.id.rv_small_analysis;
      RecyclerView rvSmallAnalysis = rootView.findViewById(id);
      if (rvSmallAnalysis == null) {
        break missingId;
      }

      id = R.id.rv_wrong_ques;
      RecyclerView rvWrongQues = rootView.findViewById(id);
      if (rvWrongQues == null) {
        break missingId;
      }

      id = R.id.tv_show_all_knowledge_point;
      TextView tvShowAllKnowledgePoint = rootView.findViewById(id);
      if (tvShowAllKnowledgePoint == null) {
        break missingId;
      }

      id = R.id.tv_show_all_wrong_ques;
      TextView tvShowAllWrongQues = rootView.findViewById(id);
      if (tvShowAllWrongQues == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. The three nested bindings
      // fill their own slots, not their section views, and the root must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new FragmentHomeWorkReportQueAnalysisBinding((ConstraintLayout) rootView,
          binding_layoutKnowledgePoint, binding_layoutSmallAnalysis, binding_layoutWrongQues,
          llKnowledgePoint, llWrongQues, mSwipeRefreshLayout, rvKnowledgePoint, rvSmallAnalysis,
          rvWrongQues, tvShowAllKnowledgePoint, tvShowAllWrongQues);
    }
    // Maps the failing id to its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
