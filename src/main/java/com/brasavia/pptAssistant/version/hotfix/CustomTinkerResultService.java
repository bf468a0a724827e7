package com.brasavia.pptAssistant.version.hotfix;

import android.os.Process;

import com.brasavia.common.utils.LogUtils;
import com.tencent.tinker.lib.service.AbstractResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerLoadResult;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.TinkerServiceInternals;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;

import java.io.File;

public class CustomTinkerResultService extends AbstractResultService {
    private static final String TAG = "CustomTinkerResultService";


    /**
     * 1.先kill TinkerPatchService
     * 2.成功时清除补丁包
     * 3.需要时退出进程
     */
    @Override
    public void onPatchResult(final PatchResult result) {
        if (result == null) {
            LogUtils.error(TAG, "DefaultTinkerResultService received null result!!!!");
            return;
        }
        LogUtils.info(TAG, "DefaultTinkerResultService received a result:%s ", result
                .toString());

        //first, we want to kill the recover process
        TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());


        // if success, delete the raw file, and restart if needed
        if (result.isSuccess) {//移除补丁包
            deleteRawPatchFile(new File(result.rawPatchFilePath));

            if (checkIfNeedKill(result)) {//杀掉当前进程
                Process.killProcess(Process.myPid());
            } else {
                TinkerLog.i(TAG, "I have already install the newly patch version!");
            }
        }
    }


    /**
     * you can override this and judge if you need kill the process
     *
     * @param result the package patch result
     * @return if need, we will kill the process
     */
    public boolean checkIfNeedKill(PatchResult result) {
        Tinker tinker = Tinker.with(getApplicationContext());
        boolean success = true;
        if (tinker.isTinkerLoaded()) {
            TinkerLoadResult tinkerLoadResult = tinker.getTinkerLoadResultIfPresent();
            if (tinkerLoadResult != null) {
                if ((result.patchVersion != null && result.patchVersion.equals(tinkerLoadResult.currentVersion))) {
                    success = false;
                }
            }
        }
        return success;
    }


    public void deleteRawPatchFile(File rawFile) {
        if (!SharePatchFileUtil.isLegalFile(rawFile)) {
            return;
        }
        TinkerLog.w(TAG, "deleteRawPatchFile rawFile path: %s", rawFile.getPath());

        // a patch file inside tinker's own patch directory is kept
        String patchFileName = rawFile.getName();
        if (patchFileName.startsWith("patch-") && patchFileName.endsWith(".apk")) {
            File patchFile = rawFile.getParentFile();
            File dirFile = patchFile.getParentFile();
            if (!patchFile.getName().startsWith("patch-")) {
                SharePatchFileUtil.safeDeleteFile(rawFile);
            } else {
                if (!dirFile.getName().equals("tinker")) {
                    SharePatchFileUtil.safeDeleteFile(rawFile);
                }
            }
        } else {
            SharePatchFileUtil.safeDeleteFile(rawFile);
        }

    }

}
