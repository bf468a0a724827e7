// Stand-in for the Tinker hot-fix SDK (com.tencent.tinker:tinker-android-lib 1.9.x), plain: no patch is ever loaded here.
// com.tencent.tinker.lib.tinker.TinkerLoadResult: the patch version that is loaded.
package com.tencent.tinker.lib.tinker;

public class TinkerLoadResult {
    public String currentVersion;
}
