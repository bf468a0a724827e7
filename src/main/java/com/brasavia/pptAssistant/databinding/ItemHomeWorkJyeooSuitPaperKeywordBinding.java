/*
 * Binds an item layout whose FrameLayout root holds one text view, found by id tv_name and exposed
 * as name. inflate creates the tree and delegates to bind, which throws if that view is absent.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemHomeWorkJyeooSuitPaperKeywordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Named name but located through R.id.tv_name.
   */
  @NonNull
  public final TextView name;

  private ItemHomeWorkJyeooSuitPaperKeywordBinding(@NonNull FrameLayout rootView,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkJyeooSuitPaperKeywordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent provide layout parameters. With attachToParent true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_home_work_jyeoo_suit_paper_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkJyeooSuitPaperKeywordBinding bind(@NonNull View rootView) {
    // On the first missing view, the id left in "id" names it in the exception.
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the lookup succeeds, so a different root type
      // throws ClassCastException here.
      return new ItemHomeWorkJyeooSuitPaperKeywordBinding((FrameLayout) rootView, name);
    }
    // getResourceName gives the full package:type/entry form, so the message names the view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemHomeWorkJyeooSuitPaperKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no attachment and no layout parameters derived from a parent.
    return inflate(inflater, null, false);
  }
}
