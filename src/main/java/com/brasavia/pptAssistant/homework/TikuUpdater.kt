/*
 * Keeps a local question bank directory in step with a zip stored on OSS. isVersionCurrent
 * compares a caller's version with the one read from version.json in that directory. downloadTiku
 * wipes the directory and downloads the zip into it. On success, the callback unzips it on an io
 * thread and then shows a toast on the main thread; on failure it shows a toast.
 */
package com.brasavia.pptAssistant.homework

import com.brasavia.common.api.StoragePaths
import com.brasavia.common.oss.OssHelper
import com.brasavia.common.oss.UploadProgressCallback
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.ZipUtils
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object TikuUpdater {

    /**
     * Both paths are built once, when the object is first used.
     */
    private val versionFilePath = "${StoragePaths.getTikuDir()}/version.json"
    private val tikuZipPath = "${StoragePaths.getTikuDir()}/tiku.zip"

    /**
     * 判断当前题库版本是否一致
     * @param version String
     * @return Boolean
     */
    fun isVersionCurrent(version: String): Boolean {
        val json = FileUtils.readFileToString(versionFilePath)
        val info = GsonUtil.fromJson(json, VersionInfo::class.java)
        // A null parse result compares unequal, so the method returns false.
        return info?.version == version
    }

    /**
     * 下载题库压缩包
     */
    fun downloadTiku() {
        // This removes the whole directory, including the old version.json, before the new zip is
        // written into it.
        if (FileUtils.isFileExists(StoragePaths.getTikuDir())) {
            FileUtils.delete(StoragePaths.getTikuDir())
        }
        OssHelper.download(
            "Android/pptAssistant/tiku/tiku.zip",
            tikuZipPath,
            callback = DownloadCallback()
        )
    }

    class VersionInfo(var version: String)

    private class DownloadCallback : UploadProgressCallback{
        override fun onSuccess() {
            // The value 0 only carries the chain: map runs the unzip on io and passes the value on
            // unchanged, then the transformer moves delivery to the main thread for the toast.
            Observable.just(0)
                .observeOn(Schedulers.io())
                .map {
                    ZipUtils.unzipFile(tikuZipPath, StoragePaths.getTikuDir())
                    it
                }
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe(DownloadSuccessAction.instance)
        }

        override fun onProgress(progress: Float) { }

        override fun onFailure(msg: String?) {
            ToastUtils.showMessage("下载失败")
        }

        private class DownloadSuccessAction : Consumer<Int> {

            override fun accept(t: Int?) {
                ToastUtils.showMessage("下载成功")
            }

            companion object {
                val instance = DownloadSuccessAction()
            }
        }
    }
}
