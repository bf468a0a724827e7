/*
 * Handed to the permission request. When the camera permission is granted, it starts the camera
 * page that the builder describes from the stored activity. When it is denied, it only shows a
 * toast and the page is not opened.
 */
package com.brasavia.pptAssistant.camera;

import android.app.Activity;

import com.brasavia.common.utils.ToastUtils;
import com.brasavia.common.utils.permission.PermissionUtils;

/**
 * Opens the camera page from an activity once the camera permission is granted.
 */
class ActivityCameraPermissionCallback implements PermissionUtils.PermissionCallback {
    private final ThirdImageActivity.Builder builder;
    private final Activity activity;

    ActivityCameraPermissionCallback(ThirdImageActivity.Builder builder, Activity activity) {
        this.builder = builder;
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        // Started from the activity captured when the request was made.
        builder.startFromActivity(activity);
    }

    @Override
    public void onDenied() {
        ToastUtils.showMessage("没有相机权限");
    }
}
