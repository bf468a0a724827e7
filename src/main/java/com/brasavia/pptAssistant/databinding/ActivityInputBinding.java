/*
 * Gives typed access to the activity_input layout: a ScrollView root holding three buttons, an
 * EditText, a CommonHeadView and a plain View. inflate creates the tree and passes its root to
 * bind. bind resolves the six ids in field order inside a labelled block; at the first miss it
 * throws a NullPointerException naming that id. A returned instance therefore has all six views
 * non-null.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

public final class ActivityInputBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText edtInput;

  @NonNull
  public final CommonHeadView rlTitle;

  /**
   * Declared as a plain View, so any element type under R.id.view is accepted.
   */
  @NonNull
  public final View view;

  /**
   * The private constructor means only bind creates instances, after all six lookups succeed.
   */
  private ActivityInputBinding(@NonNull ScrollView rootView, @NonNull Button btnDelete,
      @NonNull Button btnEnter, @NonNull Button btnSend, @NonNull EditText edtInput,
      @NonNull CommonHeadView rlTitle, @NonNull View view) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEnter = btnEnter;
    this.btnSend = btnSend;
    this.edtInput = edtInput;
    this.rlTitle = rlTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned root is the layout's, not the parent.
    View root = inflater.inflate(R.layout.activity_input, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // A layout lacking only R.id.edt_Input passes the three button checks and breaks at the
    // fourth, so the message names that resource. rl_title and view are never looked up.
    missingId: {
      id = R.id.btn_Delete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_Enter;
      Button btnEnter = rootView.findViewById(id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btn_Send;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edt_Input;
      EditText edtInput = rootView.findViewById(id);
      if (edtInput == null) {
        break missingId;
      }

      id = R.id.rl_title;
      // The element under R.id.rl_title must be a CommonHeadView or a subclass, or this assignment
      // throws ClassCastException.
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root element must be a ScrollView for this cast.
      return new ActivityInputBinding((ScrollView) rootView, btnDelete, btnEnter, btnSend, edtInput,
          rlTitle, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
