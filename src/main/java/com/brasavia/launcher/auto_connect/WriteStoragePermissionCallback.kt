/*
 * Invoked as a no-argument function; calls openImageCompare on the held fragment.
 */
package com.brasavia.launcher.auto_connect

/**
 * 存储权限通过后选图对比
 */
class WriteStoragePermissionCallback(private val fragment: LauncherSameScreenFragment) : () -> Unit {
    override fun invoke() {
        fragment.openImageCompare()
    }
}
