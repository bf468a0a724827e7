/*
 * Binds dialog_get_big_screen_package, a LinearLayout holding one SuperTextView with id
 * stv_copy_download. inflate builds the tree detached and adds it to a parent on request. bind
 * checks that single child and wraps it with the root.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.pptAssistant.R;

public final class DialogGetBigScreenPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView copyDownloadText;

  private DialogGetBigScreenPackageBinding(@NonNull LinearLayout rootView,
      @NonNull SuperTextView copyDownloadText) {
    this.rootView = rootView;
    this.copyDownloadText = copyDownloadText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetBigScreenPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetBigScreenPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value, so bind can cast it to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_get_big_screen_package, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetBigScreenPackageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so that its id can be reported.
    int id;
    missingId: {
      // With only one lookup, a failed bind always reports stv_copy_download.
      id = R.id.stv_copy_download;
      SuperTextView copyDownloadText = rootView.findViewById(id);
      if (copyDownloadText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new DialogGetBigScreenPackageBinding((LinearLayout) rootView, copyDownloadText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
