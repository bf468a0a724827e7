/*
 * Binds fragment_home_work_review_suit_paper_list to typed fields: three TagView items (ll_region,
 * ll_source, ll_year), the LinearLayout that ll_tag names, a RecyclerView and a
 * SwipeRefreshLayout. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up the six ids in the listed order and builds the binding only when all are present;
 * otherwise it throws a NullPointerException with the first missing id's resource name. The root
 * must be a LinearLayout.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.view.TagView;

public final class FragmentHomeWorkReviewSuitPaperListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TagView regionTag;

  @NonNull
  public final TagView sourceTag;

  /**
   * tagLayout is bound from R.id.ll_tag as a LinearLayout, while regionTag, sourceTag and yearTag
   * share the ll_ prefix but are typed TagView, so go by the declared type.
   */
  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TagView yearTag;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentHomeWorkReviewSuitPaperListBinding(@NonNull LinearLayout root,
      @NonNull TagView regionTag, @NonNull TagView sourceTag, @NonNull LinearLayout tagLayout,
      @NonNull TagView yearTag, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.root = root;
    this.regionTag = regionTag;
    this.sourceTag = sourceTag;
    this.tagLayout = tagLayout;
    this.yearTag = yearTag;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeWorkReviewSuitPaperListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkReviewSuitPaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the new root for bind. With
    // attachToParent true, the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_home_work_review_suit_paper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkReviewSuitPaperListBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A break jumps to the throw after this block. With both ll_source and mRecyclerView missing,
    // ll_source is reported because it is checked first.
    missingId: {
      id = R.id.ll_region;
      TagView regionTag = rootView.findViewById(id);
      if (regionTag == null) {
        break missingId;
      }

      id = R.id.ll_source;
      TagView sourceTag = rootView.findViewById(id);
      if (sourceTag == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.ll_year;
      TagView yearTag = rootView.findViewById(id);
      if (yearTag == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FragmentHomeWorkReviewSuitPaperListBinding((LinearLayout) rootView, regionTag,
          sourceTag, tagLayout, yearTag, recyclerView, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
