/*
 * Binds layout fragment_class_member_list and exposes its ConstraintLayout root twice, through
 * getRoot and as contentLayout. It also exposes a SiderBar, a SwipeRefreshLayout, a
 * CommonHeadView, a RecyclerView and a SuperTextView. bind, reached directly or through inflate,
 * resolves the five child ids in order and throws on the first one absent.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.widget.SiderBar;

public final class FragmentClassMemberListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind takes it from the root itself rather than by id lookup, so it
   * can never be the view reported as missing.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SiderBar letterSiderBar;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final RecyclerView rvClassMemberList;

  /**
   * Typed as the SuperTextView library view, so the element with id stv_sider_dialog must be that
   * class or a subclass.
   */
  @NonNull
  public final SuperTextView stvSiderDialog;

  private FragmentClassMemberListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull SiderBar letterSiderBar,
      @NonNull SwipeRefreshLayout mSwipeRefreshLayout, @NonNull CommonHeadView rlTitle,
      @NonNull RecyclerView rvClassMemberList, @NonNull SuperTextView stvSiderDialog) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.letterSiderBar = letterSiderBar;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.rlTitle = rlTitle;
    this.rvClassMemberList = rvClassMemberList;
    this.stvSiderDialog = stvSiderDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes LayoutParams here. The view joins the parent through addView
    // below, and only if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_class_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassMemberListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here even when every child id exists.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.letter_sider_bar;
      SiderBar letterSiderBar = rootView.findViewById(id);
      if (letterSiderBar == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout mSwipeRefreshLayout = rootView.findViewById(id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_class_member_list;
      RecyclerView rvClassMemberList = rootView.findViewById(id);
      if (rvClassMemberList == null) {
        break missingId;
      }

      id = R.id.stv_sider_dialog;
      SuperTextView stvSiderDialog = rootView.findViewById(id);
      if (stvSiderDialog == null) {
        break missingId;
      }

      // rootView is cast again for the root field. Both casts refer to the same instance, so
      // getRoot() == contentLayout holds.
      return new FragmentClassMemberListBinding((ConstraintLayout) rootView, contentLayout,
          letterSiderBar, mSwipeRefreshLayout, rlTitle, rvClassMemberList, stvSiderDialog);
    }
    // If letter_sider_bar is missing, no other id is tried and the message names letter_sider_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
