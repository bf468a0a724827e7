/*
 * Sends login and logout broadcasts through the application context and logs each send first.
 */
package com.brasavia.launcher.broadcast

import android.content.Intent
import com.brasavia.common.utils.AppUtils
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.login.LoginConstants

/**
 * 广播的发送者，负责登录与登出的广播发送
 */
object LoginBroadcastSender {

    private const val TAG = "LoginBroadCastSender"

    fun sendTeacherLogin() {
        LogUtils.log(TAG, "${AppUtils.getAppName()} 发送广播 LoginConstant.DATEDU_TEACHER_LOGIN_ACTION")
        // The Intent carries only its action and no extras, so receivers can tell login from
        // logout only by the action string.
        Utils.getApp().sendBroadcast(Intent(LoginConstants.ACTION_LOGIN))
    }

    fun sendTeacherLogout() {
        LogUtils.log(TAG, "${AppUtils.getAppName()} 发送广播 LoginConstant.TEACHER_LAUNCHER_LOGOUT_ACTION")
        Utils.getApp().sendBroadcast(Intent(LoginConstants.ACTION_LOGOUT))
    }
}
