// Stand-in for the Tinker hot-fix SDK (com.tencent.tinker:tinker-android-lib 1.9.x), plain: no patch is ever loaded here.
// com.tencent.tinker.lib.service.PatchResult: what applying one patch file gave.
package com.tencent.tinker.lib.service;

public class PatchResult {
    public boolean isSuccess;
    public String rawPatchFilePath;
    public String patchVersion;

    @Override
    public String toString() {
        return "PatchResult: isSuccess:" + isSuccess + " rawPatchFilePath:" + rawPatchFilePath + " patchVersion:" + patchVersion;
    }
}
