/*
 * Binds the views of layout_input_dialog into one object: cancel and confirm text views, an input
 * field, a title and two plain views, all under a FrameLayout root. inflate creates the tree and
 * returns the result of bind on it, and bind can also wrap a tree inflated elsewhere. Each field
 * is final and is checked for null in bind before the constructor runs.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class LayoutInputDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText edtInput;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  private LayoutInputDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull EditText edtInput, @NonNull View line,
      @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.edtInput = edtInput;
    this.line = line;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is false, so the returned view is the layout root.
    // When attachToParent is true it is added with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    // Lookups run in field order and id is reassigned before each one. For example, a layout that
    // lacks both edt_input and tv_title fails naming edt_input, because that lookup comes first.
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.edt_input;
      EditText edtInput = rootView.findViewById(id);
      if (edtInput == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // rootView must be a FrameLayout or this cast throws.
      return new LayoutInputDialogBinding((FrameLayout) rootView, cancel, confirm, edtInput, line,
          tvTitle, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
