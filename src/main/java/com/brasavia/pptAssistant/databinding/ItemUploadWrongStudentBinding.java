/*
 * Binds the item_upload_wrong_student layout, a lone TextView that serves as both the root and
 * studentTextView. The two inflate overloads and bind form one chain: inflate builds the view, and
 * bind checks it and casts it.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemUploadWrongStudentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView studentTextView;

  private ItemUploadWrongStudentBinding(@NonNull TextView rootView,
      @NonNull TextView studentTextView) {
    this.rootView = rootView;
    this.studentTextView = studentTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadWrongStudentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent for layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadWrongStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_upload_wrong_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadWrongStudentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any TextView subclass passes this cast. Any other view type throws ClassCastException.
    TextView studentTextView = (TextView) rootView;

    // Both constructor arguments are the same reference.
    return new ItemUploadWrongStudentBinding((TextView) rootView, studentTextView);
  }
}
