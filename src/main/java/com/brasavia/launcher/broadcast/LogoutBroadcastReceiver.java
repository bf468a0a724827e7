/*
 * Reacts to the logout broadcast by leaving PC mode, clearing the saved and in-memory user and
 * resetting app state. createIntentFilter gives the filter to register it with, which matches only
 * LoginConstants.ACTION_LOGOUT. onReceive checks the action again, so a receiver registered with a
 * broader filter still ignores other intents.
 */
package com.brasavia.launcher.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.AppPrefs;
import com.brasavia.common.utils.AppUtils;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.common.utils.ScreenUtils;
import com.brasavia.pptAssistant.login.LoginConstants;

/**
 * Clears the signed-in user when the teacher logout broadcast arrives, but only when running as
 * the com.brasavia.pptAssistant package.
 */
public class LogoutBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {                     // 避免空指针
            String action = intent.getAction();
            if (TextUtils.equals(action, LoginConstants.ACTION_LOGOUT)) { // 匹配字符串
                LogUtils.logInfo("收到广播",
                        AppUtils.getLogTag() + "收到注销登录广播com.datedu.launcher.teacher.logout");
                String from = intent.getStringExtra("from");
                if (TextUtils.equals(AppUtils.getPackageName(), "com.brasavia.pptAssistant")) {
                    // A null or empty from extra counts as coming from elsewhere; a broadcast
                    // whose from equals this app's package name leaves the session untouched.
                    if (TextUtils.isEmpty(from) || !from.equals(AppUtils.getPackageName())) {
                        ScreenUtils.setPcMode(false); // 退出PC模式
                        // Both the stored login and the session's current user are cleared before
                        // clearAppState runs.
                        AppPrefs.setLoginUser(null);
                        UserSession.setCurrentUser(null);
                        AppUtils.clearAppState();
                    }
                }
            }
        }
    }

    public IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(LoginConstants.ACTION_LOGOUT);                     // 添加广播接收
        return intentFilter;
    }
}
