// Stand-in for the Tinker hot-fix SDK (com.tencent.tinker:tinker-android-lib 1.9.x), plain: no patch is ever loaded here.
// com.tencent.tinker.loader.shareutil.SharePatchFileUtil: file checks and deletion for patch files.
package com.tencent.tinker.loader.shareutil;

import java.io.File;

public class SharePatchFileUtil {
    public static boolean isLegalFile(File file) {
        return file != null && file.exists() && file.canRead() && file.isFile() && file.length() > 0;
    }

    public static boolean safeDeleteFile(File file) {
        return file == null || !file.exists() || file.delete();
    }
}
