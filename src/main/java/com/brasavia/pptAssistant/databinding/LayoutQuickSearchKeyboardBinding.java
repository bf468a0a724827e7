/*
 * Binds layout_quick_search_keyboard: a ConstraintLayout root with a RecyclerView, two text views
 * and a plain view. inflate builds the tree from the layout and delegates to bind, which also
 * serves trees inflated by other code. Each binding object keeps the references it was built with
 * for its whole life.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class LayoutQuickSearchKeyboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvKeyboard;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View view;

  private LayoutQuickSearchKeyboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvKeyboard, @NonNull TextView tvBack, @NonNull TextView tvContent,
      @NonNull View view) {
    this.rootView = rootView;
    this.rvKeyboard = rvKeyboard;
    this.tvBack = tvBack;
    this.tvContent = tvContent;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuickSearchKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuickSearchKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root itself comes back for binding. The optional addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_quick_search_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuickSearchKeyboardBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    // Checks run rv_keyboard, tv_back, tv_content, view. Because id is updated before each lookup,
    // a tree missing both tv_back and view fails naming tv_back.
    missingId: {
      id = R.id.rv_keyboard;
      RecyclerView rvKeyboard = rootView.findViewById(id);
      if (rvKeyboard == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutQuickSearchKeyboardBinding((ConstraintLayout) rootView, rvKeyboard, tvBack,
          tvContent, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
