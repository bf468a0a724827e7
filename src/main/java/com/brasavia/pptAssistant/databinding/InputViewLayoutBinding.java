/*
 * Wraps an input row: a LinearLayout root holding an EditText, a clear ImageView and an
 * AppCompatImageView icon. bind finds the three children by id and exposes the root twice, as the
 * private root returned by getRoot and as the public container field.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class InputViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtInput;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * The same object as the root. It is not looked up by id, so it can never be the missing view.
   */
  @NonNull
  public final LinearLayout container;

  private InputViewLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText edtInput,
      @NonNull ImageView ivClear, @NonNull AppCompatImageView ivIcon,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.edtInput = edtInput;
    this.ivClear = ivClear;
    this.ivIcon = ivIcon;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached in the next step, and only
    // when attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.input_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last looked-up id when a null check breaks out. These ids use mixed case, so a
    // missing edit text is reported as "<package>:id/edt_Input", and iv_Clear and iv_Icon are then
    // not checked.
    missingId: {
      id = R.id.edt_Input;
      EditText edtInput = rootView.findViewById(id);
      if (edtInput == null) {
        break missingId;
      }

      id = R.id.iv_Clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_Icon;
      // Typed AppCompatImageView, so the element under iv_Icon must be that class or a subclass,
      // or the assignment throws ClassCastException.
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even though all three
      // children were found.
      LinearLayout container = (LinearLayout) rootView;

      return new InputViewLayoutBinding((LinearLayout) rootView, edtInput, ivClear, ivIcon,
          container);
    }
    // getResourceName gives the "package:type/entry" form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
