/*
 * Binds the sboard_bottom_layout layout, a RelativeLayout root with a TextView under close, a
 * WBPenToolBarView under pen_tool_bar and a SuperTextView under stv_write_mode. Instances come
 * from the inflate overloads, which inflate and then call bind, or from bind on an existing view.
 * bind checks the three ids in that order and throws on the first one it does not find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.widget.pentool.WBPenToolBarView;

public final class SboardBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The id close is also used by the control bottom layout, where it is a LinearLayout; in this
   * layout it must be a TextView, or the cast in bind fails.
   */
  @NonNull
  public final TextView close;

  @NonNull
  public final WBPenToolBarView penToolBar;

  @NonNull
  public final SuperTextView writeMode;

  private SboardBottomLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView close,
      @NonNull WBPenToolBarView penToolBar, @NonNull SuperTextView writeMode) {
    this.rootView = rootView;
    this.close = close;
    this.penToolBar = penToolBar;
    this.writeMode = writeMode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SboardBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SboardBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sboard_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SboardBottomLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close;
      TextView close = (TextView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.pen_tool_bar;
      WBPenToolBarView penToolBar = (WBPenToolBarView) rootView.findViewById(id);
      if (penToolBar == null) {
        break missingId;
      }

      id = R.id.stv_write_mode;
      SuperTextView writeMode = (SuperTextView) rootView.findViewById(id);
      if (writeMode == null) {
        break missingId;
      }

      return new SboardBottomLayoutBinding((RelativeLayout) rootView, close, penToolBar, writeMode);
    }
    // Reached only by a break from the block above, with id holding the last id tried; for
    // example, a missing stv_write_mode yields a message naming that id after close and
    // pen_tool_bar were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
