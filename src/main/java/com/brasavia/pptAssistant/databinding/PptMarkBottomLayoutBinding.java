/*
 * Binds the ppt_mark_bottom_layout layout, a RelativeLayout root with a TextView under back and a
 * WBPenToolBarView under pen_tool_bar, and exposes both as fields. The inflate overloads and bind
 * form one path: inflate builds the view tree, and bind finds the two children by id and either
 * returns the binding or throws.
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

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.widget.pentool.WBPenToolBarView;

public final class PptMarkBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final WBPenToolBarView penToolBar;

  private PptMarkBottomLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView back,
      @NonNull WBPenToolBarView penToolBar) {
    this.rootView = rootView;
    this.back = back;
    this.penToolBar = penToolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PptMarkBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PptMarkBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is the view bind expects to receive.
    View root = inflater.inflate(R.layout.ppt_mark_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PptMarkBottomLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back;
      TextView back = (TextView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.pen_tool_bar;
      // The cast assumes the view under pen_tool_bar is a WBPenToolBarView; a view of another type
      // fails here with ClassCastException rather than with the missing-view message.
      WBPenToolBarView penToolBar = (WBPenToolBarView) rootView.findViewById(id);
      if (penToolBar == null) {
        break missingId;
      }

      return new PptMarkBottomLayoutBinding((RelativeLayout) rootView, back, penToolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
