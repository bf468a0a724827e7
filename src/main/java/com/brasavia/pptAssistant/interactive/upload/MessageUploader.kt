/*
 * Sends messages in two stages. uploadFile compresses if needed and pushes the local file to OSS
 * under a dated, random key. UploadEventConsumer then calls saveMessage, which records the message
 * on the server along with the session's teacher and school fields. Both stages change model.state
 * and report to one shared listener: onUpdate when a stage starts, onProgress during upload, and
 * onSuccess or onFailure tagged UPLOAD_TAG or SAVE_TAG. setListener replaces the listener and
 * clearListener drops it; after that, results still update the model but nobody is told.
 */
package com.brasavia.pptAssistant.interactive.upload

import android.annotation.SuppressLint
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.utils.TimeUtils
import com.brasavia.pptAssistant.interactive.message.model.MessageItemModel
import com.brasavia.pptAssistant.interactive.message.model.MessageItemModel.State
import com.brasavia.pptAssistant.interactive.message.response.InteractiveSaveResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.UUID

/**
 * 描述：消息（文本、图片、文件）上传到oss、并保存回调地址到服务器
 */
object MessageUploader {
    const val UPLOAD_TAG = "TAG_UPLOAD"
    const val SAVE_TAG = "TAG_SAVE"
    /**
     * Internal so UploadEventConsumer can call it directly. It may be null, and every use goes
     * through ?.
     */
    internal var listener: MessageListener? = null

    interface MessageListener {
        fun onSuccess(model: MessageItemModel, tag: String)
        fun onFailure(model: MessageItemModel, tag: String)
        fun onUpdate(model: MessageItemModel)
        fun onProgress(model: MessageItemModel)
    }

    fun setListener(listener: MessageListener) {
        this.listener = listener
    }

    @SuppressLint("CheckResult")
    fun saveMessage(model: MessageItemModel) {
        // Type 0 returns here, so no request is made and the listener is not called.
        if (model.itemType == 0) {
            return
        }
        // onUpdate fires before the request without changing state, so the caller can refresh the
        // item as the save begins.
        listener?.onUpdate(model)
        HttpOkGoHelper.get(ApiUrls.saveInteractContent())
            .addParam("teaId", UserSession.getUserId())
            .addParam("schoolId", UserSession.getSchoolId())
            .addParam("teaName", UserSession.getRealname())
            .addParam("stuId", model.stuId)
            .addParam("stuName", model.stuName)
            .addParam("type", model.type.toString())
            .addParam("content", model.content)
            .addParam("role", 1.toString())
            .addParam("timeLength", model.timeLength.toString())
            .toObservable(InteractiveSaveResponse::class.java)
            .compose(RxTransformers.ioToMainTransformer())
            .subscribe({
                model.state = State.completed
                // The response data becomes the model's id, which is set only on a successful
                // save.
                model.id = it.data
                listener?.onSuccess(model, SAVE_TAG)
            }, {
                // content still holds the uploaded address here, so calling saveMessage again
                // retries only the save.
                model.state = State.http_fail
                listener?.onFailure(model, SAVE_TAG)
            })
    }

    fun clearListener() {
        listener = null
    }

    /**
     * 文件上传到oss
     * compressFun 压缩路径 （图片压缩）
     * result 进度、成功、失败
     */
    @SuppressLint("CheckResult")
    fun uploadFile(model: MessageItemModel) {
        // Types 0, 5 and 1 return at once, leaving state unchanged and the listener uncalled.
        if (model.itemType == 0
            || model.itemType == 5
            || model.itemType == 1
        ) {
            return
        }
        // Marks the model as uploading and notifies the listener before compression starts.
        model.state = State.file_uploading
        listener?.onUpdate(model)
        val path = model.localPath
        // Each key is a folder prefix, then the current yyyy/MM/dd, then a random UUID, then the
        // file's extension. Repeated uploads of the same file therefore get distinct keys. Types 7
        // and 3 share the audio folder.
        val key = when {
            model.itemType == 7
                    || model.itemType == 3 ->
                "resource/mobile/interactive/audio/" + TimeUtils.format("yyyy/MM/dd") + "/" +
                        UUID.randomUUID().toString() + "." + FileUtils.getFileExtension(model.localPath)
            model.itemType == 6 ->
                "resource/mobile/interactive/image/" + TimeUtils.format("yyyy/MM/dd") + "/" +
                        UUID.randomUUID().toString() + "." + FileUtils.getSuffix(model.localPath)
            model.itemType == 8 ->
                "resource/mobile/interactive/video/" + TimeUtils.format("yyyy/MM/dd") + "/" + UUID.randomUUID().toString() + "." +
                        FileUtils.getFileExtension(model.localPath)
            else -> {
                LogUtils.d(UPLOAD_TAG, "未知的消息类型 =" + model.itemType)
                // Any other type only logs and returns, and no upload starts.
                return//不支持的类型
            }
        }

        // Compression and upload run on the io scheduler, and events arrive on the main thread.
        // Errors thrown by either step set the model to file_fail, as a failed upload event does,
        // and are reported through onFailure with UPLOAD_TAG.
        Observable.just(path)
            .observeOn(Schedulers.io())
            .flatMap(CompressFunction(model))
            .flatMap(OssUploadFunction(key))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UploadEventConsumer(model, key), {
                LogUtils.d(UPLOAD_TAG, "上传失败 =" + it.message)
                model.state = State.file_fail
                listener?.onFailure(model, UPLOAD_TAG)
            })
    }
}
