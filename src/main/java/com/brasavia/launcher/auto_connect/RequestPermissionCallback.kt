/*
 * Invoked as a no-argument function; calls startRealCast on the held fragment.
 */
package com.brasavia.launcher.auto_connect

/**
 * 同屏所需权限通过后开始镜像同屏
 */
class RequestPermissionCallback(private val fragment: LauncherSameScreenFragment) : () -> Unit {
    override fun invoke() {
        fragment.startRealCast()
    }
}
