/*
 * Wraps the inflated fragment_connect layout and exposes typed, non-null references to thirteen of
 * its child views plus its RelativeLayout root. Both inflate overloads inflate the layout
 * unattached, optionally add it to a parent, then hand it to bind. bind resolves every ID with
 * findViewById before the private constructor stores the results. Callers therefore get either a
 * fully populated binding or a NullPointerException naming the first absent ID, never a
 * half-filled one.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.widget.WaterRippleView;

public final class FragmentConnectBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the plain View of the ViewBinding
   * interface to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOpenDownloadScreen;

  @NonNull
  public final WaterRippleView mWaterRippleView;

  @NonNull
  public final RelativeLayout rlNetwork;

  @NonNull
  public final RelativeLayout rlSearchRipple;

  /**
   * Despite the rl prefix, this holds a CommonHeadView, looked up by R.id.rl_title.
   */
  @NonNull
  public final CommonHeadView rlTitle;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final SuperTextView stvGetBigScreen;

  @NonNull
  public final TextView tvChangeNet;

  @NonNull
  public final TextView tvCurrentNet;

  @NonNull
  public final TextView tvDeviceScanTip1;

  @NonNull
  public final TextView tvDeviceScanTip2;

  @NonNull
  public final TextView tvHowToUse;

  @NonNull
  public final TextView tvNetName;

  private FragmentConnectBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivOpenDownloadScreen, @NonNull WaterRippleView mWaterRippleView,
      @NonNull RelativeLayout rlNetwork, @NonNull RelativeLayout rlSearchRipple,
      @NonNull CommonHeadView rlTitle, @NonNull RecyclerView rvDeviceList,
      @NonNull SuperTextView stvGetBigScreen, @NonNull TextView tvChangeNet,
      @NonNull TextView tvCurrentNet, @NonNull TextView tvDeviceScanTip1,
      @NonNull TextView tvDeviceScanTip2, @NonNull TextView tvHowToUse,
      @NonNull TextView tvNetName) {
    this.rootView = rootView;
    this.ivOpenDownloadScreen = ivOpenDownloadScreen;
    this.mWaterRippleView = mWaterRippleView;
    this.rlNetwork = rlNetwork;
    this.rlSearchRipple = rlSearchRipple;
    this.rlTitle = rlTitle;
    this.rvDeviceList = rvDeviceList;
    this.stvGetBigScreen = stvGetBigScreen;
    this.tvChangeNet = tvChangeNet;
    this.tvCurrentNet = tvCurrentNet;
    this.tvDeviceScanTip1 = tvDeviceScanTip1;
    this.tvDeviceScanTip2 = tvDeviceScanTip2;
    this.tvHowToUse = tvHowToUse;
    this.tvNetName = tvNetName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build LayoutParams from, so the XML root's
   * layout_* attributes are not applied until the view is added somewhere.
   */
  @NonNull
  public static FragmentConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because with true the inflater returns the parent instead of
    // the new root, and bind would then search the wrong view. The parent is still passed so its
    // LayoutParams type is applied to the root.
    View root = inflater.inflate(R.layout.fragment_connect, parent, false);
    // attachToParent true needs a non-null parent, or addView is called on null. The view is added
    // before bind, so a missing child still leaves the root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing ID is reported.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path. At that point id holds
    // the most recently attempted ID, which is exactly the one that came back null.
    missingId: {
      id = R.id.iv_open_download_screen;
      // The generic findViewById result is cast to the declared type at assignment, so an ID bound
      // to another widget class fails with ClassCastException rather than null.
      ImageView ivOpenDownloadScreen = rootView.findViewById(id);
      if (ivOpenDownloadScreen == null) {
        break missingId;
      }

      id = R.id.mWaterRippleView;
      WaterRippleView mWaterRippleView = rootView.findViewById(id);
      if (mWaterRippleView == null) {
        break missingId;
      }

      id = R.id.rl_network;
      RelativeLayout rlNetwork = rootView.findViewById(id);
      if (rlNetwork == null) {
        break missingId;
      }

      id = R.id.rl_SearchRipple;
      RelativeLayout rlSearchRipple = rootView.findViewById(id);
      if (rlSearchRipple == null) {
        break missingId;
      }

      id = R.id.rl_title;
      CommonHeadView rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_device_list;
      RecyclerView rvDeviceList = rootView.findViewById(id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.stv_get_big_screen;
      SuperTextView stvGetBigScreen = rootView.findViewById(id);
      if (stvGetBigScreen == null) {
        break missingId;
      }

      id = R.id.tv_change_net;
      TextView tvChangeNet = rootView.findViewById(id);
      if (tvChangeNet == null) {
        break missingId;
      }

      id = R.id.tv_current_net;
      TextView tvCurrentNet = rootView.findViewById(id);
      if (tvCurrentNet == null) {
        break missingId;
      }

      id = R.id.tv_device_scan_tip1;
      TextView tvDeviceScanTip1 = rootView.findViewById(id);
      if (tvDeviceScanTip1 == null) {
        break missingId;
      }

      id = R.id.tv_device_scan_tip2;
      TextView tvDeviceScanTip2 = rootView.findViewById(id);
      if (tvDeviceScanTip2 == null) {
        break missingId;
      }

      id = R.id.tv_how_to_use;
      TextView tvHowToUse = rootView.findViewById(id);
      if (tvHowToUse == null) {
        break missingId;
      }

      id = R.id.tv_net_name;
      TextView tvNetName = rootView.findViewById(id);
      if (tvNetName == null) {
        break missingId;
      }

      return new FragmentConnectBinding((RelativeLayout) rootView, ivOpenDownloadScreen,
          mWaterRippleView, rlNetwork, rlSearchRipple, rlTitle, rvDeviceList, stvGetBigScreen,
          tvChangeNet, tvCurrentNet, tvDeviceScanTip1, tvDeviceScanTip2, tvHowToUse, tvNetName);
    }
    // getResourceName gives the package:type/entry form. For example, if tv_change_net were
    // absent, the first seven lookups pass, id stays R.id.tv_change_net, and the message ends in
    // that full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
