// Stand-in for the Tinker hot-fix SDK (com.tencent.tinker:tinker-android-lib 1.9.x), plain: no patch is ever loaded here.
// com.tencent.tinker.lib.util.TinkerServiceInternals: ends the separate process that applies patches.
package com.tencent.tinker.lib.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class TinkerServiceInternals {
    public static void killTinkerPatchServiceProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return;
        }
        String name = context.getPackageName() + ":patch";
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (name.equals(info.processName)) {
                Process.killProcess(info.pid);
            }
        }
    }
}
