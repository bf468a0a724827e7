/*
 * Binds the agreement dialog layout, which has six TextViews: cancel, confirm, message,
 * privacy-policy, title and user-agreement. inflate builds the view tree, optionally adds it to a
 * parent, and passes the root to bind. bind resolves each text view by id in a fixed order and
 * wraps them with the LinearLayout root. It throws a NullPointerException naming the first missing
 * id, so every one of the six views must exist in the layout for the dialog to be created.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class AgreementDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPrivacypolicy;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUseragreement;

  private AgreementDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvMessage, @NonNull TextView tvPrivacypolicy,
      @NonNull TextView tvTitle, @NonNull TextView tvUseragreement) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMessage = tvMessage;
    this.tvPrivacypolicy = tvPrivacypolicy;
    this.tvTitle = tvTitle;
    this.tvUseragreement = tvUseragreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the dialog root is inflated with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreementDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it only when asked, so the binding's root is
    // always the inflated layout root.
    View root = inflater.inflate(R.layout.agreement_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      // Lookups follow field order, so when several ids are missing only tv_cancel's absence is
      // reported first, then the next one in sequence.
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_privacypolicy;
      TextView tvPrivacypolicy = rootView.findViewById(id);
      if (tvPrivacypolicy == null) {
        break missingId;
      }

      // This id uses a capital T (tv_Title) while its neighbours are lower case; the layout must
      // match that spelling exactly for the lookup to succeed.
      id = R.id.tv_Title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_useragreement;
      TextView tvUseragreement = rootView.findViewById(id);
      if (tvUseragreement == null) {
        break missingId;
      }

      // All six views are present at this point; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new AgreementDialogLayoutBinding((LinearLayout) rootView, tvCancel, tvConfirm,
          tvMessage, tvPrivacypolicy, tvTitle, tvUseragreement);
    }
    // The readable resource name gives a message such as the package-qualified tv_message entry
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
