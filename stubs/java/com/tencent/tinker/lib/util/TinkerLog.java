// Stand-in for the Tinker hot-fix SDK (com.tencent.tinker:tinker-android-lib 1.9.x), plain: no patch is ever loaded here.
// com.tencent.tinker.lib.util.TinkerLog: Tinker's log, written to android.util.Log.
package com.tencent.tinker.lib.util;

import android.util.Log;

public class TinkerLog {
    public static void i(String tag, String format, Object... params) {
        Log.i(tag, params.length == 0 ? format : String.format(format, params));
    }

    public static void w(String tag, String format, Object... params) {
        Log.w(tag, params.length == 0 ? format : String.format(format, params));
    }
}
