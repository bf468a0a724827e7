/*
 * Binds the item_home_work_suit_paper_search_view layout, an EditText with two ImageViews plus two
 * plain views, to typed fields. Unlike the other bindings here, inflate requires a parent: the
 * layout is inflated straight into that parent and bind runs on parent, so the caller's container
 * becomes the binding root. bind finds each of the five ids beneath that root and throws a
 * NullPointerException naming the first absent one.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemHomeWorkSuitPaperSearchViewBinding implements ViewBinding {
  /**
   * Typed as View rather than ConstraintLayout because it is whatever parent was given to inflate,
   * or the view passed to bind; no cast is made.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText edtTxtSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivRealSearch;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewLine;

  private ItemHomeWorkSuitPaperSearchViewBinding(@NonNull View rootView,
      @NonNull EditText edtTxtSearch, @NonNull ImageView ivClear, @NonNull ImageView ivRealSearch,
      @NonNull View viewBackground, @NonNull View viewLine) {
    this.rootView = rootView;
    this.edtTxtSearch = edtTxtSearch;
    this.ivClear = ivClear;
    this.ivRealSearch = ivRealSearch;
    this.viewBackground = viewBackground;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkSuitPaperSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the views are added into it; a null one fails at once with the
    // message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent itself, so there is no separate
    // addView step and no detached form of this binding.
    inflater.inflate(R.layout.item_home_work_suit_paper_search_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemHomeWorkSuitPaperSearchViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.edtTxt_search;
      EditText edtTxtSearch = rootView.findViewById(id);
      if (edtTxtSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_real_search;
      ImageView ivRealSearch = rootView.findViewById(id);
      if (ivRealSearch == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = rootView.findViewById(id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView is passed as is, so getRoot returns the caller's container rather than a view
      // created here.
      return new ItemHomeWorkSuitPaperSearchViewBinding(rootView, edtTxtSearch, ivClear,
          ivRealSearch, viewBackground, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
