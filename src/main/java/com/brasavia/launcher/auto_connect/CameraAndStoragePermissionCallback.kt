/*
 * Invoked as a no-argument function; calls openExplainCamera on the held fragment.
 */
package com.brasavia.launcher.auto_connect

/**
 * 相机和存储权限通过后打开拍照讲解
 */
class CameraAndStoragePermissionCallback(private val fragment: LauncherSameScreenFragment) : () -> Unit {
    override fun invoke() {
        fragment.openExplainCamera()
    }
}
