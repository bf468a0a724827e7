/*
 * Resolves the item_home_work_tiku_details_remind layout into a root ConstraintLayout with four
 * TextViews and three plain Views, all held in final fields. Views are resolved by bind, which is
 * called directly or through either inflate overload; inflate inflates without attaching and then
 * optionally calls addView. bind checks seven ids in a fixed order and throws a
 * NullPointerException naming the first one missing, so no instance exists with a null field.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemHomeWorkTikuDetailsRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView correctNameText;

  @NonNull
  public final TextView baiduiText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView rightText;

  /**
   * Typed only as View, so any view class placed under view_tiku_baidui satisfies the lookup.
   */
  @NonNull
  public final View baiduiView;

  @NonNull
  public final View errorView;

  @NonNull
  public final View rightView;

  /**
   * Parameter order mirrors the lookups in bind: the four TextViews, then the three Views. Each
   * group shares a type, so swapped arguments would still compile.
   */
  private ItemHomeWorkTikuDetailsRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView correctNameText, @NonNull TextView baiduiText, @NonNull TextView errorText,
      @NonNull TextView rightText, @NonNull View baiduiView, @NonNull View errorView,
      @NonNull View rightView) {
    this.rootView = rootView;
    this.correctNameText = correctNameText;
    this.baiduiText = baiduiText;
    this.errorText = errorText;
    this.rightText = rightText;
    this.baiduiView = baiduiView;
    this.errorView = errorView;
    this.rightView = rightView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkTikuDetailsRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkTikuDetailsRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. The parent, when given, supplies layout parameters, and addView
    // below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_work_tiku_details_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkTikuDetailsRemindBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_correct_name;
      TextView correctNameText = rootView.findViewById(id);
      if (correctNameText == null) {
        break missingId;
      }

      // Lookups stop at the first miss: if tv_tiku_baidui and view_tiku_right are both absent,
      // only tv_tiku_baidui appears in the error.
      id = R.id.tv_tiku_baidui;
      TextView baiduiText = rootView.findViewById(id);
      if (baiduiText == null) {
        break missingId;
      }

      id = R.id.tv_tiku_error;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tv_tiku_right;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.view_tiku_baidui;
      View baiduiView = rootView.findViewById(id);
      if (baiduiView == null) {
        break missingId;
      }

      id = R.id.view_tiku_error;
      View errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.view_tiku_right;
      View rightView = rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast requires the root to be a
      // ConstraintLayout.
      return new ItemHomeWorkTikuDetailsRemindBinding((ConstraintLayout) rootView, correctNameText,
          baiduiText, errorText, rightText, baiduiView, errorView, rightView);
    }
    // getResourceName turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
