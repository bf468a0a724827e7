/*
 * Binds the item_home_work_search_view layout: a ConstraintLayout holding the search EditText,
 * clear and search icons, a cancel text, and two plain views used as background and line. A caller
 * either inflates through inflate, which always finishes in bind, or binds an existing root
 * directly. bind fetches the six children in order and either returns the holder or throws a
 * NullPointerException carrying the resource name of the first id it could not find.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemHomeWorkSearchViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final TextView cancelText;

  /**
   * backgroundView and lineView are typed as plain View, so any view class with these ids
   * satisfies bind.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final View lineView;

  private ItemHomeWorkSearchViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText searchEdit, @NonNull ImageView clearImage, @NonNull ImageView searchImage,
      @NonNull TextView cancelText, @NonNull View backgroundView, @NonNull View lineView) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.clearImage = clearImage;
    this.searchImage = searchImage;
    this.cancelText = cancelText;
    this.backgroundView = backgroundView;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_work_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkSearchViewBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.edtTxt_search;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView clearImage = rootView.findViewById(id);
      if (clearImage == null) {
        break missingId;
      }

      // The field searchImage is bound to the iv_real_search id, not to an id named after the
      // field.
      id = R.id.iv_real_search;
      ImageView searchImage = rootView.findViewById(id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.view_background;
      View backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.view_line;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      return new ItemHomeWorkSearchViewBinding((ConstraintLayout) rootView, searchEdit, clearImage,
          searchImage, cancelText, backgroundView, lineView);
    }
    // Because id was updated before every lookup, the name here always matches the check that
    // broke out. For example, it is the view_line entry when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
