/*
 * Holds the views of layout_push_login_dialog under a RelativeLayout root: cancel-login, content,
 * confirm-login and title text views plus one plain view. inflate inflates the layout and returns
 * bind on the result. bind looks up each child by id, stops at the first one that is absent, and
 * otherwise constructs the binding with all of them.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class LayoutPushLoginDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCancelToLogin;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSureToLogin;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  private LayoutPushLoginDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCancelToLogin, @NonNull TextView tvContent,
      @NonNull TextView tvSureToLogin, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.tvCancelToLogin = tvCancelToLogin;
    this.tvContent = tvContent;
    this.tvSureToLogin = tvSureToLogin;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPushLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPushLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root. Adding it to parent is a separate
    // step that runs only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_push_login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPushLoginDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    // The lookup order is tv_CancelToLogin, tv_Content, tv_SureToLogin, tv_Title, view. id is set
    // before each call, so a break leaves it holding the first missing one, matched with the ids'
    // exact capitalisation.
    missingId: {
      id = R.id.tv_CancelToLogin;
      TextView tvCancelToLogin = rootView.findViewById(id);
      if (tvCancelToLogin == null) {
        break missingId;
      }

      id = R.id.tv_Content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_SureToLogin;
      TextView tvSureToLogin = rootView.findViewById(id);
      if (tvSureToLogin == null) {
        break missingId;
      }

      id = R.id.tv_Title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new LayoutPushLoginDialogBinding((RelativeLayout) rootView, tvCancelToLogin, tvContent,
          tvSureToLogin, tvTitle, view);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
