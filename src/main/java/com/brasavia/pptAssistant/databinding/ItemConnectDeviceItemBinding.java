/*
 * Binds the item_connect_device_item layout, a ConstraintLayout row with a device image and
 * TextViews for a connect label, the last connect time and a resource name. inflate creates the
 * tree, and bind resolves the four children in order. The result is a holder whose public fields
 * are all non-null; bind throws on the first child that is absent.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasavia.pptAssistant.R;

public final class ItemConnectDeviceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvLastConnectTime;

  /**
   * This field is read from the id tv_ResourceName. The layout ids here use mixed case, such as
   * iv_Device and tv_LastConnectTime, so they differ from the field names by more than
   * underscores.
   */
  @NonNull
  public final TextView tvResourceName;

  private ItemConnectDeviceItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivDevice,
      @NonNull TextView tvConnect, @NonNull TextView tvLastConnectTime,
      @NonNull TextView tvResourceName) {
    this.root = root;
    this.ivDevice = ivDevice;
    this.tvConnect = tvConnect;
    this.tvLastConnectTime = tvLastConnectTime;
    this.tvResourceName = tvResourceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemConnectDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConnectDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the view is attached afterwards so that bind
    // gets the inflated root. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_connect_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConnectDeviceItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_Device;
      ImageView ivDevice = rootView.findViewById(id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      TextView tvConnect = rootView.findViewById(id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_LastConnectTime;
      TextView tvLastConnectTime = rootView.findViewById(id);
      if (tvLastConnectTime == null) {
        break missingId;
      }

      id = R.id.tv_ResourceName;
      TextView tvResourceName = rootView.findViewById(id);
      if (tvResourceName == null) {
        break missingId;
      }

      return new ItemConnectDeviceItemBinding((ConstraintLayout) rootView, ivDevice, tvConnect,
          tvLastConnectTime, tvResourceName);
    }
    // id still holds the failed lookup. For example, if tv_LastConnectTime is missing, iv_Device
    // and tv_connect were found and the message names tv_LastConnectTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
