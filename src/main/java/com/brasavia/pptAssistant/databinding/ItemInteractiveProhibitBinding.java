/*
 * Wraps the item_interactive_prohibit layout: a ConstraintLayout root with a SuperTextView under
 * tv_prohibit_content and a TextView under tv_time. inflate creates the tree and calls bind, which
 * checks both ids in that order and throws if either is missing.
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

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class ItemInteractiveProhibitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the SuperTextView library class, so the view under tv_prohibit_content must be one or
   * the assignment in bind fails.
   */
  @NonNull
  public final SuperTextView prohibitContent;

  @NonNull
  public final TextView timeText;

  private ItemInteractiveProhibitBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView prohibitContent, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.prohibitContent = prohibitContent;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractiveProhibitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractiveProhibitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; attaching, when asked, happens
    // next through addView.
    View root = inflater.inflate(R.layout.item_interactive_prohibit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractiveProhibitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_prohibit_content;
      SuperTextView prohibitContent = rootView.findViewById(id);
      if (prohibitContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // Built only when both lookups succeed; the root must be a ConstraintLayout for the cast.
      return new ItemInteractiveProhibitBinding((ConstraintLayout) rootView, prohibitContent,
          timeText);
    }
    // Example: with tv_prohibit_content present and tv_time missing, id holds R.id.tv_time here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
