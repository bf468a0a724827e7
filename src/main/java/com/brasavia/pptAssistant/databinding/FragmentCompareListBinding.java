/*
 * Binds layout fragment_compare_list to a RelativeLayout root and nine typed children. These
 * include a RecyclerView, a project DrawView, a WBPenToolBarView, a RelativeLayout, a TextView and
 * four LinearLayouts. inflate always produces a detached view first, adds it to the parent only if
 * asked, then hands it to bind. bind resolves the nine ids strictly in order and either returns a
 * fully populated holder or throws, naming the first missing id.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.widget.graffiti2.DrawView;
import com.brasavia.pptAssistant.widget.pentool.WBPenToolBarView;

public final class FragmentCompareListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LinearLayout, so the element with id btn_close must be a LinearLayout or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final LinearLayout btnComment;

  @NonNull
  public final RecyclerView gvCompare;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final LinearLayout llPackUp;

  /**
   * paintView and penToolBar are project views. bind only locates them and does no setup, so any
   * linking between them is left to the caller.
   */
  @NonNull
  public final DrawView paintView;

  @NonNull
  public final WBPenToolBarView penToolBar;

  /**
   * A separate field from rootView even though both are RelativeLayouts. This one comes from the
   * rl_fun_bar lookup, while rootView is the view passed to bind.
   */
  @NonNull
  public final RelativeLayout rlFunBar;

  @NonNull
  public final TextView tvBack;

  private FragmentCompareListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnClose, @NonNull LinearLayout btnComment,
      @NonNull RecyclerView gvCompare, @NonNull LinearLayout llExpand,
      @NonNull LinearLayout llPackUp, @NonNull DrawView paintView,
      @NonNull WBPenToolBarView penToolBar, @NonNull RelativeLayout rlFunBar,
      @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnComment = btnComment;
    this.gvCompare = gvCompare;
    this.llExpand = llExpand;
    this.llPackUp = llPackUp;
    this.paintView = paintView;
    this.penToolBar = penToolBar;
    this.rlFunBar = rlFunBar;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompareListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so bind receives the layout's own root rather than the parent,
    // which inflate would return if attachToRoot were true.
    View root = inflater.inflate(R.layout.fragment_compare_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompareListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First of nine lookups. A layout missing btn_close fails here without the other eight ids
      // being checked.
      id = R.id.btn_close;
      LinearLayout btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_comment;
      LinearLayout btnComment = rootView.findViewById(id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.gv_compare;
      RecyclerView gvCompare = rootView.findViewById(id);
      if (gvCompare == null) {
        break missingId;
      }

      id = R.id.ll_expand;
      LinearLayout llExpand = rootView.findViewById(id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.ll_pack_up;
      LinearLayout llPackUp = rootView.findViewById(id);
      if (llPackUp == null) {
        break missingId;
      }

      id = R.id.paintView;
      DrawView paintView = rootView.findViewById(id);
      if (paintView == null) {
        break missingId;
      }

      id = R.id.pen_tool_bar;
      WBPenToolBarView penToolBar = rootView.findViewById(id);
      if (penToolBar == null) {
        break missingId;
      }

      id = R.id.rl_fun_bar;
      RelativeLayout rlFunBar = rootView.findViewById(id);
      if (rlFunBar == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all nine views are found.
      return new FragmentCompareListBinding((RelativeLayout) rootView, btnClose, btnComment,
          gvCompare, llExpand, llPackUp, paintView, penToolBar, rlFunBar, tvBack);
    }
    // For a layout missing only tv_back, eight lookups succeed, control breaks at the last check,
    // and the message names tv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
