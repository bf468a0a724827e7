/*
 * Inflates or wraps the about screen's view tree and keeps nine of its child views in final
 * fields, together with the LinearLayout root. Callers either use inflate, which runs the layout
 * inflater and then calls bind, or call bind on a tree they already have. bind looks the views up
 * by ID in a fixed order and stops at the first one it cannot find. It then throws with that
 * view's resource name, so any returned binding has all fields filled.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clIntroduction;

  @NonNull
  public final ConstraintLayout clLogout;

  @NonNull
  public final CommonHeadView headerView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Private, so instances come only from bind, after it has found every view.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clIntroduction, @NonNull ConstraintLayout clLogout,
      @NonNull CommonHeadView headerView, @NonNull ImageView image, @NonNull TextView textView,
      @NonNull TextView tvItem, @NonNull TextView tvPhone, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.clIntroduction = clIntroduction;
    this.clLogout = clLogout;
    this.headerView = headerView;
    this.image = image;
    this.textView = textView;
    this.tvItem = tvItem;
    this.tvPhone = tvPhone;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. This keeps the
    // return value the layout's own root rather than the parent, which is what bind must receive.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException, so callers
      // that ask to attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that after a break it still holds the ID whose
    // lookup failed, for the message below.
    int id;
    missingId: {
      id = R.id.cl_introduction;
      ConstraintLayout clIntroduction = rootView.findViewById(id);
      if (clIntroduction == null) {
        break missingId;
      }

      id = R.id.cl_logout;
      ConstraintLayout clLogout = rootView.findViewById(id);
      if (clLogout == null) {
        break missingId;
      }

      id = R.id.headerView;
      CommonHeadView headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = rootView.findViewById(id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = rootView.findViewById(id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-ID error.
      return new ActivityAboutBinding((LinearLayout) rootView, clIntroduction, clLogout, headerView,
          image, textView, tvItem, tvPhone, tvPrivacyPolicy, tvUserAgreement);
    }
    // Reached only through a break. For example, if tv_phone is absent, id is still R.id.tv_phone,
    // and getResourceName gives the full package:id/tv_phone name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
