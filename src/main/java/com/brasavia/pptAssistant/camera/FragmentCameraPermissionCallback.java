/*
 * Handles the result of a camera permission request made from a fragment. When the permission is
 * granted, it opens the camera page through the stored builder, using the stored fragment as the
 * launch point. When it is denied, it only shows a toast.
 */
package com.brasavia.pptAssistant.camera;

import androidx.fragment.app.Fragment;

import com.brasavia.common.utils.ToastUtils;
import com.brasavia.common.utils.permission.PermissionUtils;

/**
 * Opens the camera page from a fragment once the camera permission is granted.
 */
class FragmentCameraPermissionCallback implements PermissionUtils.PermissionCallback {
    private final ThirdImageActivity.Builder builder;
    private final Fragment fragment;

    FragmentCameraPermissionCallback(ThirdImageActivity.Builder builder, Fragment fragment) {
        this.builder = builder;
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        builder.startFromFragment(fragment);
    }

    @Override
    public void onDenied() {
        // Denial ends the flow here, with no retry.
        ToastUtils.showMessage("没有相机权限");
    }
}
