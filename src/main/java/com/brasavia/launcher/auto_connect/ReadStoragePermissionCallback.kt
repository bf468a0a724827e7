/*
 * Invoked as a no-argument function; calls openConnectResource on the held fragment.
 */
package com.brasavia.launcher.auto_connect

/**
 * 读存储权限通过后打开资源推送
 */
class ReadStoragePermissionCallback(private val fragment: LauncherSameScreenFragment) : () -> Unit {
    override fun invoke() {
        fragment.openConnectResource()
    }
}
