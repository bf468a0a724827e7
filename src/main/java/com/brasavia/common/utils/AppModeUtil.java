package com.brasavia.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Process;

/**
 * Build mode and process checks.
 */
public final class AppModeUtil {

    private AppModeUtil() {
    }

    /**
     * True for a debuggable build.
     */
    public static boolean isDebugMode() {
        return (Utils.getApp().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * True in the app's main process (the one named after the package).
     */
    public static boolean isMainProcess() {
        ActivityManager manager = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) return true;
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) return Utils.getApp().getPackageName().equals(info.processName);
        }
        return true;
    }
}
