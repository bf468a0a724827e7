/*
 * Binds the board's bottom-bar layout, a FrameLayout root holding eight LinearLayout sections and
 * a WBPenToolBarView pen toolbar. inflate builds the tree, optionally attaches it to a parent, and
 * calls bind. bind looks up the nine children by id in field order and returns an immutable
 * holder. It throws a NullPointerException naming the first id it cannot find, so removing or
 * renaming any of these views from the layout makes inflation of this bar fail.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.widget.pentool.WBPenToolBarView;

public final class BoardBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout close;

  @NonNull
  public final LinearLayout explain;

  @NonNull
  public final LinearLayout input;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final LinearLayout llFuncBar;

  @NonNull
  public final LinearLayout llPackUp;

  /**
   * penToolBar must be a WBPenToolBarView or a subclass of it; findViewById's result is cast to
   * that type on assignment.
   */
  @NonNull
  public final WBPenToolBarView penToolBar;

  @NonNull
  public final LinearLayout physicaPlatform;

  @NonNull
  public final LinearLayout resource;

  private BoardBottomLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout close,
      @NonNull LinearLayout explain, @NonNull LinearLayout input, @NonNull LinearLayout llExpand,
      @NonNull LinearLayout llFuncBar, @NonNull LinearLayout llPackUp,
      @NonNull WBPenToolBarView penToolBar, @NonNull LinearLayout physicaPlatform,
      @NonNull LinearLayout resource) {
    this.rootView = rootView;
    this.close = close;
    this.explain = explain;
    this.input = input;
    this.llExpand = llExpand;
    this.llFuncBar = llFuncBar;
    this.llPackUp = llPackUp;
    this.penToolBar = penToolBar;
    this.physicaPlatform = physicaPlatform;
    this.resource = resource;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoardBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent, so the bar's root gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoardBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually after inflation; passing attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.board_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoardBottomLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      // ids such as close, input and resource are plain words shared by this layout; lookups stay
      // inside this root, so equal ids elsewhere do not collide.
      id = R.id.close;
      LinearLayout close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.explain;
      LinearLayout explain = rootView.findViewById(id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.input;
      LinearLayout input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.ll_expand;
      LinearLayout llExpand = rootView.findViewById(id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.ll_func_bar;
      LinearLayout llFuncBar = rootView.findViewById(id);
      if (llFuncBar == null) {
        break missingId;
      }

      id = R.id.ll_pack_up;
      LinearLayout llPackUp = rootView.findViewById(id);
      if (llPackUp == null) {
        break missingId;
      }

      // A view with this id of a different class throws ClassCastException on assignment instead
      // of reaching the null check.
      id = R.id.pen_tool_bar;
      WBPenToolBarView penToolBar = rootView.findViewById(id);
      if (penToolBar == null) {
        break missingId;
      }

      id = R.id.physica_platform;
      LinearLayout physicaPlatform = rootView.findViewById(id);
      if (physicaPlatform == null) {
        break missingId;
      }

      id = R.id.resource;
      LinearLayout resource = rootView.findViewById(id);
      if (resource == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root cast needs the layout's top element
      // to be a FrameLayout.
      return new BoardBottomLayoutBinding((FrameLayout) rootView, close, explain, input, llExpand,
          llFuncBar, llPackUp, penToolBar, physicaPlatform, resource);
    }
    // id holds the value set before the failing lookup, so the message names exactly the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
