/*
 * Holds typed references to the views of the activity_environment_config layout, so callers reach
 * them without repeated lookups. An instance comes from inflate, which builds the layout and
 * passes its root to bind, or from bind on a view that already exists. bind looks up fourteen
 * views by id under the root and hands them, with the root, to the private constructor. The
 * instance keeps no other state, and each reference is final and set once.
 */
package com.brasavia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.common.R;
import com.brasavia.common.view.CommonHeadView;

public final class ActivityEnvironmentConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnX5;

  @NonNull
  public final RadioButton cbCustom;

  @NonNull
  public final RadioButton cbServer;

  @NonNull
  public final RadioButton cbTest;

  @NonNull
  public final RadioButton cbXwTest;

  @NonNull
  public final CommonHeadView commonTitle;

  @NonNull
  public final EditText edtUrlInput;

  @NonNull
  public final RadioGroup groupOption;

  @NonNull
  public final SwitchCompat swAutoUpload;

  @NonNull
  public final SwitchCompat swLogcat;

  @NonNull
  public final SwitchCompat swResource;

  @NonNull
  public final SwitchCompat swVersion;

  @NonNull
  public final SwitchCompat swWebview;

  @NonNull
  public final TextView tvVersion;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null here.
   */
  private ActivityEnvironmentConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnX5, @NonNull RadioButton cbCustom, @NonNull RadioButton cbServer,
      @NonNull RadioButton cbTest, @NonNull RadioButton cbXwTest,
      @NonNull CommonHeadView commonTitle, @NonNull EditText edtUrlInput,
      @NonNull RadioGroup groupOption, @NonNull SwitchCompat swAutoUpload,
      @NonNull SwitchCompat swLogcat, @NonNull SwitchCompat swResource,
      @NonNull SwitchCompat swVersion, @NonNull SwitchCompat swWebview,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnX5 = btnX5;
    this.cbCustom = cbCustom;
    this.cbServer = cbServer;
    this.cbTest = cbTest;
    this.cbXwTest = cbXwTest;
    this.commonTitle = commonTitle;
    this.edtUrlInput = edtUrlInput;
    this.groupOption = groupOption;
    this.swAutoUpload = swAutoUpload;
    this.swLogcat = swLogcat;
    this.swResource = swResource;
    this.swVersion = swVersion;
    this.swWebview = swWebview;
    this.tvVersion = tvVersion;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere. The caller must add getRoot to a window or view itself.
   */
  @NonNull
  public static ActivityEnvironmentConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnvironmentConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to build layout params for the root.
    // Attaching, when asked for, is done by addView below, so bind always receives the layout's
    // own root. When attachToParent is true, parent is dereferenced and must be non-null.
    View root = inflater.inflate(R.layout.activity_environment_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants. The ids are tried in a fixed order, so
   * when several views are absent only the earliest one in this order is reported. If rootView is
   * not a ConstraintLayout, the cast at the end throws ClassCastException, but only after every
   * lookup has passed.
   */
  @NonNull
  public static ActivityEnvironmentConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_x5;
      Button btnX5 = rootView.findViewById(id);
      if (btnX5 == null) {
        break missingId;
      }

      id = R.id.cb_custom;
      RadioButton cbCustom = rootView.findViewById(id);
      if (cbCustom == null) {
        break missingId;
      }

      id = R.id.cb_server;
      RadioButton cbServer = rootView.findViewById(id);
      if (cbServer == null) {
        break missingId;
      }

      id = R.id.cb_test;
      RadioButton cbTest = rootView.findViewById(id);
      if (cbTest == null) {
        break missingId;
      }

      id = R.id.cb_xw_test;
      RadioButton cbXwTest = rootView.findViewById(id);
      if (cbXwTest == null) {
        break missingId;
      }

      // The result of findViewById is assigned straight to CommonHeadView, so a view of another
      // class under common_title throws ClassCastException here rather than reaching the
      // missing-id message.
      id = R.id.common_title;
      CommonHeadView commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.edt_url_input;
      EditText edtUrlInput = rootView.findViewById(id);
      if (edtUrlInput == null) {
        break missingId;
      }

      id = R.id.group_option;
      RadioGroup groupOption = rootView.findViewById(id);
      if (groupOption == null) {
        break missingId;
      }

      id = R.id.sw_autoUpload;
      SwitchCompat swAutoUpload = rootView.findViewById(id);
      if (swAutoUpload == null) {
        break missingId;
      }

      id = R.id.sw_logcat;
      SwitchCompat swLogcat = rootView.findViewById(id);
      if (swLogcat == null) {
        break missingId;
      }

      id = R.id.sw_resource;
      SwitchCompat swResource = rootView.findViewById(id);
      if (swResource == null) {
        break missingId;
      }

      id = R.id.sw_version;
      SwitchCompat swVersion = rootView.findViewById(id);
      if (swVersion == null) {
        break missingId;
      }

      id = R.id.sw_webview;
      SwitchCompat swWebview = rootView.findViewById(id);
      if (swWebview == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ActivityEnvironmentConfigBinding((ConstraintLayout) rootView, btnX5, cbCustom,
          cbServer, cbTest, cbXwTest, commonTitle, edtUrlInput, groupOption, swAutoUpload, swLogcat,
          swResource, swVersion, swWebview, tvVersion);
    }
    // getResourceName returns the full package:type/entry form, so a missing tv_version yields a
    // message ending in ":id/tv_version". The name is resolved only on failure, so successful
    // binds skip the resource lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
