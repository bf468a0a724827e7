// Stand-in for SuperTextView 3.x (CoorChice, JitPack): com.coorchice.library.utils.LogUtils, whose DEBUG flag
// turns the library's logging on.
package com.coorchice.library.utils;

public class LogUtils {
    public static boolean DEBUG = false;
}
