package com.brasavia.common.utils.permission

import android.content.Context
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.common.utils.ToastUtils

class PermissionHelper private constructor() {

    /**
     * Xiaomi launchers show an icon badge only with a notification, which the caller's service
     * posts; other launchers take the count through ShortcutBadger directly.
     */
    fun isBadgeSupported(): Boolean = DeviceUtils.isXiaomi()

    interface Callback {
        fun onGranted()
    }

    companion object {
        @JvmStatic
        val instance = PermissionHelper()

        /** Asks through the top activity; on denial the callback is not called. */
        @JvmStatic
        fun requestPermissions(callback: Callback, vararg permissions: String) {
            PermissionUtils.request(onGranted = { callback.onGranted() }, permissions = *permissions)
        }

        @JvmStatic
        fun showDenied(context: Context) {
            ToastUtils.makeToast(context, "权限被拒绝，请在设置中开启").show()
        }
    }
}
