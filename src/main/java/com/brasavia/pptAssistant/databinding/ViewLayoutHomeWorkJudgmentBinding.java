/*
 * Binds the view_layout_home_work_judgment layout. inflate adds the layout's contents directly
 * into a parent the caller supplies. bind then finds two SuperTextView views by id and keeps the
 * parent as the binding's root.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class ViewLayoutHomeWorkJudgmentBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final SuperTextView stvOptionFalse;

  @NonNull
  public final SuperTextView stvOptionTrue;

  private ViewLayoutHomeWorkJudgmentBinding(@NonNull View root,
      @NonNull SuperTextView stvOptionFalse, @NonNull SuperTextView stvOptionTrue) {
    this.root = root;
    this.stvOptionFalse = stvOptionFalse;
    this.stvOptionTrue = stvOptionTrue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ViewLayoutHomeWorkJudgmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so this explicit test throws with the message "parent"
    // before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, so the result is dropped and
    // bind runs over parent; lookups also see children parent already had, and findViewById
    // returns the first match.
    inflater.inflate(R.layout.view_layout_home_work_judgment, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLayoutHomeWorkJudgmentBinding bind(@NonNull View rootView) {
    // Looks up each required view; leaves the block with the id of the first one missing.
    int id;
    // If both options are absent, stv_option_false is the one named, since it is checked first.
    missingId: {
      id = R.id.stv_option_false;
      SuperTextView stvOptionFalse = rootView.findViewById(id);
      if (stvOptionFalse == null) {
        break missingId;
      }

      id = R.id.stv_option_true;
      SuperTextView stvOptionTrue = rootView.findViewById(id);
      if (stvOptionTrue == null) {
        break missingId;
      }

      return new ViewLayoutHomeWorkJudgmentBinding(rootView, stvOptionFalse, stvOptionTrue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
