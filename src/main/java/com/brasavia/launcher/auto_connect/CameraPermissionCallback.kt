/*
 * Invoked as a no-argument function; calls openBoothCamera on the held fragment.
 */
package com.brasavia.launcher.auto_connect

/**
 * 相机权限通过后打开移动展台
 */
class CameraPermissionCallback(private val fragment: LauncherSameScreenFragment) : () -> Unit {
    override fun invoke() {
        fragment.openBoothCamera()
    }
}
