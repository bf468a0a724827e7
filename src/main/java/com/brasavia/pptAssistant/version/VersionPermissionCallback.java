package com.brasavia.pptAssistant.version;

import com.brasavia.common.utils.permission.PermissionUtils;

/**
 * Storage permissions for the update: on grant the popup closes and the update starts; a denial
 * leaves the popup as it is.
 */
public class VersionPermissionCallback implements PermissionUtils.PermissionCallback {
    private final VersionUpdatePopup popup;

    public VersionPermissionCallback(VersionUpdatePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onGranted() {
        popup.startUpdate();
    }

    @Override
    public void onDenied() {
    }
}
