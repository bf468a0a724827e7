/*
 * Sends interactive messages for a student through a single shared manager, reporting each item's
 * progress to at most one registered listener. For items that carry a file, upload() builds a
 * dated remote path and prepares the local file on an IO thread: images are compressed, and other
 * files are delayed by one second. It then uploads the file through OssHelper. When that upload
 * succeeds, the item's content becomes the remote URL and save() is called, which sends the
 * message to the server and stores the returned id. Each step sets model.state and raises onStart,
 * onProgress, onSuccess or onFail with UPLOAD_TAG or SAVE_TAG, so the listener can tell which
 * phase finished.
 */
package com.brasavia.pptAssistant.interactive.utils

import android.annotation.SuppressLint
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.oss.OssHelper
import com.brasavia.common.oss.UploadListener
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.utils.TimeUtils
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.interactive.message.model.InteractiveItemModel
import com.brasavia.pptAssistant.interactive.message.response.InteractiveSaveResponse
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.io.IOException
import java.util.UUID
import java.util.concurrent.TimeUnit
import top.zibin.luban.Luban

class InteractiveDataManager private constructor() {
    /**
     * 上传回调
     */
    private var listener: OnInteractiveUploadListener? = null

    companion object {
        const val UPLOAD_TAG = "TAG_UPLOAD"
        const val SAVE_TAG = "TAG_SAVE"

        /**
         * Kotlin's lazy uses synchronized initialization by default, so every caller gets the same
         * instance.
         */
        val instance by lazy { InteractiveDataManager() }//懒加载 线程安全
    }

    /**
     * Only one listener is held, so registering a new one replaces the previous one.
     */
    fun registeredListener(listener: OnInteractiveUploadListener) {
        this.listener = listener;
    }

    fun unRegisteredListener() {
        this.listener = null
    }

    /**
     * 1.上传资源文件
     */
    @SuppressLint("CheckResult")
    fun upload(model: InteractiveItemModel, stuId: String?, stuName: String?) {
        // 类型 0、5、1 没有需要上传的文件
        if (model.itemType == 0 || model.itemType == 5 || model.itemType == 1) {
            return
        }

        model.state = InteractiveItemModel.State.file_uploading;
        listener?.onStart(model)

        var localPath: String
        // The path is built before any compression, so an image keeps the extension of its
        // original file. Each path takes the form
        // resource/mobile/interactive/<kind>/yyyy/MM/dd/<random UUID>.<suffix>.
        val remotePath = when (model.itemType) {
            3, 7 -> {
                localPath = model.localPath
                //远程路径设置
                "resource/mobile/interactive/audio/${TimeUtils.getNowString("yyyy/MM/dd")}/${UUID.randomUUID()}.${FileUtils.getFileSuffix(model.localPath)}"
            }
            6 -> {//图片先压缩再上传
                localPath = model.localPath
                //远程路径设置
                "resource/mobile/interactive/image/${TimeUtils.getNowString("yyyy/MM/dd")}/${UUID.randomUUID()}.${FileUtils.getFileExtension(model.localPath)}"
            }
            8 -> {
                localPath = model.localPath
                //远程路径设置
                "resource/mobile/interactive/video/${TimeUtils.getNowString("yyyy/MM/dd")}/${UUID.randomUUID()}.${
                    com.brasavia.common.utils.FileUtils.getFileSuffix(
                        model.localPath
                    )
                }"
            }
            else -> {//其它
                LogUtils.log(UPLOAD_TAG, "未知的消息类型 =${model.itemType}")
                return
            }
        }
        // Preparation runs on the IO scheduler. For non-image items, the delay moves the upload
        // onto RxJava's default computation scheduler.
        Observable.just(localPath)
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .flatMap(ResourcePreparer(model))
            .subscribe(UploadConsumer(remotePath, model, stuId, stuName), Consumer<Throwable> {
                // An exception from preparation, such as an IOException from compression, ends
                // here, and OssHelper is never called.
                model.state = InteractiveItemModel.State.file_fail
                listener?.onFail(model, UPLOAD_TAG)
            })
    }

    /**
     * 调用接口保存消息
     * 1.1 成功
     * 1.2 失败
     */
    @SuppressLint("CheckResult")
    fun save(model: InteractiveItemModel, stuId: String?, stuName: String?) {
        // Types 1 and 5, which upload() skips, are still saved here, so they can be sent without a
        // file.
        if (model.itemType == 0) {//类型 0 不处理
            return  //不保存
        }
        // The state is not changed here. After a file upload it stays file_success until the
        // response arrives.
        listener?.onStart(model)
        // The item's type field is sent, not itemType, and role is always "1".
        HttpOkGoHelper.get(ApiUrls.saveInteractContent())
            .addParam("teaId", UserSession.getTeacherId())
            .addParam("schoolId", UserSession.getSchoolId())
            .addParam("teaName", UserSession.getTeacherName())
            .addParam("stuId", stuId)
            .addParam("stuName", stuName)
            .addParam("type", model.type.toString())
            .addParam("content", model.content)
            .addParam("role", 1.toString())
            .addParam("timeLength", model.timeLength.toString())
            .toObservable(InteractiveSaveResponse::class.java)
            .compose(RxTransformers.applySchedulers())
            .subscribe(object : Consumer<InteractiveSaveResponse> {
                override fun accept(interactiveSaveResponse: InteractiveSaveResponse) {
                    model.state = InteractiveItemModel.State.completed
                    // The server's data field becomes the item's id, which marks the item as
                    // stored.
                    model.id = interactiveSaveResponse.data
                    listener?.onSuccess(model, SAVE_TAG)
                }
            }, object : Consumer<Throwable> {
                override fun accept(error: Throwable) {
                    model.state = InteractiveItemModel.State.http_fail;
                    listener?.onFail(model, SAVE_TAG)
                }
            })
    }

    /**
     * 上传回调接口
     */
    interface OnInteractiveUploadListener {
        fun onStart(model: InteractiveItemModel)

        fun onProgress(model: InteractiveItemModel)

        /**
         * @param model
         * @param tag        "TAG_SAVE" or "TAG_UPLOAD"
         */
        fun onSuccess(model: InteractiveItemModel, tag: String)

        fun onFail(model: InteractiveItemModel, tag: String)
    }

    private class ResourcePreparer(private val model: InteractiveItemModel) :
        Function<String, Observable<String>> {
        @Throws(IOException::class)
        override fun apply(s: String): Observable<String> {
            val just: Observable<String>
            when (model.itemType) {
                6 -> {//图片先压缩再上传
                    // Compression runs synchronously on the current IO thread, and only the first
                    // returned file is uploaded.
                    var compressFiles = Luban.with(Utils.getApp()).load(s).get()
                    just = Observable.just(compressFiles[0].absolutePath)
                }
                else -> {
                    just = Observable.just(s).delay(1, TimeUnit.SECONDS)
                }
            }
            return just
        }
    }

    /**
     * This is an inner class so that the callbacks read the manager's current listener when they
     * fire. Unregistering mid-upload therefore silences the later notifications.
     */
    private inner class UploadConsumer(
        private val remotePath: String,
        private val model: InteractiveItemModel,
        private val stuId: String?,
        private val stuName: String?
    ) : Consumer<String> {

        override fun accept(s: String) {
            //开始上传
            OssHelper.upload(
                remotePath,
                s,
                listener = UploadCallback()
            )
        }

        inner class UploadCallback : UploadListener {
            /**
             * A fresh callback is created for each upload, so throttling starts from 0 every time.
             */
            var progress = 0
            override fun onProgress(fraction: Float) {
                //上传进度变化
                model.progress = (100 * fraction).toInt()
                // For example, a fraction of 0.03 gives 3, which is not above 5, so nothing is
                // sent. A fraction of 0.06 gives 6, which notifies and raises the next threshold
                // so that progress must exceed 11. The final 100% may never be reported, because
                // onSuccess follows instead.
                if (model.progress > progress + 5) {//进度变化超过5%才通知刷新
                    progress = model.progress
                    listener?.onProgress(model)
                }
            }

            override fun onSuccess() {
                model.state = InteractiveItemModel.State.file_success;
                // The stored content is the remote URL, which save() then sends as the message
                // body.
                model.content = ApiUrls.addAliYunUrlIfNeed(remotePath)
                if (model.itemType == 8) {
                    com.brasavia.pptAssistant.common.helper.VideoUploadHelper.onUploaded(remotePath, model)
                }
                //成功后通知界面上传成功,并开始执行保存过程
                instance.save(model, stuId, stuName)
                // save() has already called onStart synchronously, so the listener sees the save
                // start before the upload success. The save result arrives later with SAVE_TAG.
                listener?.onSuccess(model, UPLOAD_TAG)
            }

            override fun onFailure(msg: String) {
                //失败后通知界面更新
                model.state = InteractiveItemModel.State.file_fail
                listener?.onFail(model, UPLOAD_TAG)
            }
        }
    }
}
