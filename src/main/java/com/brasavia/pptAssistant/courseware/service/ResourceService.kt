/*
 * Downloads and uploads course resources from a background IntentService. Callers use the
 * companion download or upload functions, which put an option string and a parcelable list into an
 * Intent, start the service and record one analytics point per item; onHandleIntent reads the
 * option back and passes the list to the matching private method. Both private paths run in a
 * coroutine and, for each item, write state strings such as "download", "upload", "oss_fail",
 * "http_fail" and "success" to the app database as OSS callbacks fire. The database is therefore
 * the shared record of progress and retry state. Uploads finish only when save posts the file
 * metadata to the server.
 */
package com.brasavia.pptAssistant.courseware.service

import android.annotation.SuppressLint
import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.data.entities.DownloadResource
import com.brasavia.common.data.entities.LocalResource
import com.brasavia.common.oss.OssHelper
import com.brasavia.common.oss.UploadListener
import com.brasavia.common.oss.UploadProgressCallback
import com.brasavia.common.report.model.PointNormal
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.TimeUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.Utils
import com.brasavia.common.utils.kotlinx.coroutine.Coroutine
import com.brasavia.common.utils.kotlinx.toJsonString
import com.brasavia.pptAssistant.courseware.api.ResourceApi
import com.brasavia.pptAssistant.courseware.codes.EmptyCodes
import com.brasavia.pptAssistant.courseware.model.ResourceFile
import com.brasavia.pptAssistant.courseware.model.State
import com.brasavia.pptAssistant.courseware.model.StateChapter
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import rxhttp.toParser
import rxhttp.RxHttp

/**
 * 课件服务
 */
class ResourceService : IntentService("ResourceService") {
    /**
     * These keys and actions are shared between the companion starters and onHandleIntent, so the
     * two sides must use the same values.
     */
    companion object {
        const val KEY_OPTION = "KEY_OPTION"
        const val KEY_DATA = "KEY_DATA"
        const val KEY_HISTORY_DATA = "KEY_HISTORY_DATA"
        const val ACTION_DOWNLOAD = "ACTION_DOWNLOAD"
        const val ACTION_UPLOAD = "ACTION_UPLOAD"

        /**
         * The list is wrapped in an ArrayList because putParcelableArrayListExtra accepts only
         * that type.
         */
        fun download(context: Context, data: List<ResourceFile>, state: State) {
            val intent = Intent(context, ResourceService::class.java)
            intent.putExtra(KEY_OPTION, ACTION_DOWNLOAD)
            intent.putParcelableArrayListExtra(KEY_DATA, ArrayList(data))
            context.startService(intent)
            data.forEach {
                // The point code depends only on the state, not on the file. A chapter state from
                // mine gives "0179", another mine state gives "0183", a school state gives "0190"
                // and anything else gives "0187". The StateChapter test must come before the plain
                // isFromMine test, or chapter states would get "0183".
                val code =
                    if (state.isFromMine() && state is StateChapter) "0179"
                    else if (state.isFromMine()) "0183"
                    else if (state.isFromSchool()) "0190"
                    else "0187"
                PointNormal.save(code) {
                    operation_type = "resource"
                    operation_id = it.id
                    dy_data = mapOf("name" to it.title, "suffix" to it.file_ext, "type" to "1")
                }
            }
        }

        /**
         * operation_id is the serviceId the resource holds before this upload, because save
         * assigns the server id only after the upload succeeds.
         */
        fun upload(context: Context, data: List<LocalResource>, toBook: Boolean) {
            val intent = Intent(context, ResourceService::class.java)
            intent.putExtra(KEY_OPTION, ACTION_UPLOAD)
            intent.putParcelableArrayListExtra(KEY_DATA, ArrayList(data))
            context.startService(intent)
            data.forEach {
                val code = if (toBook) "0177" else "0181"
                PointNormal.save(code) {
                    operation_type = "resource"
                    operation_id = it.serviceId
                    dy_data = mapOf("name" to it.name, "suffix" to it.ext, "type" to "1")
                }
            }
        }
    }

    /**
     * Both the result and any error are dropped. The empty error consumer stops RxJava from
     * sending the error to its global handler.
     */
    @SuppressLint("CheckResult")
    private fun addDownloads(id: String) {
        ResourceApi.requestPreviewOrDownload(id, true)
            .subscribe(Consumer {}, Consumer {})
    }

    /**
     * For each file, a download record is built and the file is skipped if a record already
     * exists, its local file exists and its state is not "oss_fail". Any other stored state,
     * "download" included, counts as done or in progress.
     */
    private fun download(resourceFileList: List<ResourceFile>) {
        Coroutine.async {
            resourceFileList.forEach {
                val downloadResource = DownloadResource(
                    id = it.id, title = it.title, file_url = it.file_url,
                    file_ext = it.file_ext, file_md5 = it.fileMd5
                )
                // The history entry is built before the transfer so that the success callback can
                // insert it after verification.
                val history = it.createResourceHistory()
                val downloadedResource =
                    Utils.getAppDatabase().downloadResourceDao().findById(downloadResource.id)

                if (downloadedResource != null && FileUtils.isFileExists(downloadResource.local_path) &&
                    downloadedResource.downloadState != "oss_fail"
                ) {
                    return@forEach
                }
                // The record is written as "download" before OSS starts, so its progress is
                // visible in the database from the first callback.
                downloadResource.downloadState = "download"
                Utils.getAppDatabase().downloadResourceDao().insert(downloadResource)
                // The server-side download request is sent whatever the OSS outcome turns out to
                // be.
                addDownloads(downloadResource.id)
                OssHelper.download(
                    ApiUrls.stripBaseUrl(downloadResource.file_url),
                    downloadResource.local_path,
                    callback = object : UploadProgressCallback {

                        // The partial file is deleted and the state set to "oss_fail", so the skip
                        // check above lets the next request retry this file.
                        override fun onFailure(msg: String?) {
                            FileUtils.deleteFile(downloadResource.local_path)
                            downloadResource.downloadState = "oss_fail"
                            Utils.getAppDatabase().downloadResourceDao().update(downloadResource)
                            LogUtils.log(msg)
                            ToastUtils.showMessage("网络异常，请检查网络后重试")
                        }

                        override fun onSuccess() {
                            val localMd5 =
                                FileUtils.getFileMd5(downloadResource.local_path)
                            // An empty server MD5 accepts any file. Otherwise the comparison
                            // ignores case, so "AB12" matches "ab12". History is inserted only on
                            // this verified path.
                            if (downloadResource.file_md5.isEmpty() || localMd5.equals(
                                    downloadResource.file_md5, true
                                )
                            ) {
                                downloadResource.downloadState = "success"
                                downloadResource.progress = 100
                                Utils.getAppDatabase().downloadResourceDao().update(downloadResource)
                                Utils.getAppDatabase().resourceHistoryDao().insert(history)
                            } else {
                                // A mismatch is handled like a transfer failure: the file is
                                // removed and the record is marked "oss_fail" so it can be
                                // retried.
                                FileUtils.deleteFile(downloadResource.local_path)
                                downloadResource.downloadState = "oss_fail"
                                Utils.getAppDatabase().downloadResourceDao().update(downloadResource)
                                LogUtils.log("md5校验失败 md5 = $localMd5, file_md5=${downloadResource.file_md5}")
                                ToastUtils.showMessage("文件md5校验失败，请重试")
                            }
                        }

                        override fun onProgress(progress: Float) {
                            // The fraction is turned into a whole percent by truncation, for
                            // example 0.427f gives 42.
                            downloadResource.progress = (progress * 100).toInt()
                            downloadResource.downloadState = "download"
                            Utils.getAppDatabase().downloadResourceDao().update(downloadResource)
                        }
                    }
                )
            }
        }
    }

    /**
     * The metadata is posted with the file as a one-element JSON array. The response is parsed as
     * a list and its first entry is taken, so an empty list throws in first() and ends in the
     * error consumer as "http_fail".
     */
    @SuppressLint("CheckResult")
    private fun save(resource: LocalResource) {
        RxHttp.postForm(ApiUrls.insertResource())
            .add("userid", resource.userId)
            .add(
                "files", listOf(
                    mapOf(
                        "title" to resource.name,
                        "url" to resource.url,
                        "ext" to resource.ext,
                        "size" to resource.size,
                        "md5" to resource.md5
                    )
                ).toJsonString()
            )
            .add("gradeCode", resource.gradeCode)
            .add("gradeName", resource.gradeName)
            .add("subjectCode", resource.subjectCode)
            .add("subjectName", resource.subjectName)
            .add("editionCode", resource.editionCode)
            .add("editionName", resource.editionName)
            .add("bookCode", resource.bookCode)
            .add("bookName", resource.bookName)
            .add("cataCode", resource.cataCode)
            .add("cataName", resource.cataName)
            .add("parentId", resource.parentId)
            .asResponseList(ResourceFile::class.java)
            .map { it.first() }
            .subscribe(
                Consumer {
                    // The server id from the response becomes serviceId. The toast names the
                    // destination from bookCode: an empty code points to 网盘 and any other to 教材.
                    resource.uploadState = "success"
                    resource.serviceId = it.id
                    resource.progress = 100
                    Utils.getAppDatabase().localResourceDao().update(resource)
                    ToastUtils.showMessage("上传成功，请前往【${if (resource.bookCode.isEmpty()) "网盘" else "教材"}】查看")
                    // An EmptyCodes event is posted on the default EventBus after each successful
                    // save.
                    EventBus.getDefault().post(EmptyCodes())
                    Utils.getAppDatabase().resourceHistoryDao().insert(resource.createResourceHistory(it.id))
                },
                Consumer {
                    // "http_fail" marks a file that already reached OSS but whose metadata was not
                    // stored. The next upload call then repeats only save.
                    resource.uploadState = "http_fail"
                    Utils.getAppDatabase().localResourceDao().update(resource)
                }
            )
    }

    /** 服务端已存在相同 md5 的文件时返回 true */
    private suspend fun validateMd5(resource: LocalResource) =
        RxHttp.postForm(ApiUrls.validateMd5())
            .add("md5List", listOf(resource.md5).toJsonString())
            .toParser(Md5ListParser())
            .await()
            .any { it == resource.md5 }

    /**
     * Each resource takes one of three paths: metadata retry, metadata-only save when the server
     * already has the MD5, or a full OSS upload followed by save.
     */
    private fun upload(data: List<LocalResource>) {
        Coroutine.async {
            for (resource in data) {
                if (resource.uploadState == "http_fail") {
                    save(resource)
                    continue
                }
                // 文件已在服务端，无需再上传到 OSS
                if (validateMd5(resource)) {
                    save(resource)
                    continue
                }
                // A new object key is built only when url is empty. It is made from the date as
                // yyyy/MM/dd, the school id, the user id and the MD5, with the file named f.<ext>.
                // An "oss_fail" retry keeps the stored url and so uploads to the same key.
                resource.url = if (resource.url.isEmpty())
                    "aliba/resources/${TimeUtils.getNowString("yyyy/MM/dd")}/${UserSession.getSchoolId()}/" +
                            "${UserSession.getUserId()}/${resource.md5}/f.${resource.ext}"
                else resource.url
                // The state is stored as "upload" before the transfer starts.
                resource.uploadState = "upload"
                Utils.getAppDatabase().localResourceDao().update(resource)
                // On success, save is chained, so the resource reaches "success" only after the
                // server accepts the metadata.
                OssHelper.upload(
                    resource.url, resource.localPath, listener = object : UploadListener {
                        override fun onSuccess() {
                            save(resource)
                        }

                        override fun onFailure(msg: String?) {
                            // If the local file still exists, the resource is marked "oss_fail"
                            // for a later retry. If the file is gone, the record is deleted, since
                            // nothing is left to send.
                            if (FileUtils.isFileExists(resource.localPath)) {
                                resource.uploadState = "oss_fail"
                                Utils.getAppDatabase().localResourceDao().update(resource)
                            } else {
                                Utils.getAppDatabase().localResourceDao().delete(resource)
                            }
                        }

                        override fun onProgress(progress: Float) {
                            // Only progress changes here; the state stays "upload".
                            resource.progress = (progress * 100).toInt()
                            Utils.getAppDatabase().localResourceDao().update(resource)
                        }
                    }
                )
            }
        }
    }

    /**
     * The method returns without action on a null intent, a missing option or a missing list, and
     * it ignores any other option value.
     */
    override fun onHandleIntent(intent: Intent?) {
        val option = intent?.getStringExtra(KEY_OPTION) ?: return
        if (option == ACTION_DOWNLOAD) {
            download(intent.getParcelableArrayListExtra<ResourceFile>(KEY_DATA) ?: return)
        } else if (option == ACTION_UPLOAD) {
            upload(intent.getParcelableArrayListExtra<LocalResource>(KEY_DATA) ?: return)
        }
    }
}
