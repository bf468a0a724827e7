/*
 * Starts uploads and reports their progress on EventBus as UploadTask events. uploadResource sends
 * the model's local file through OssHelper. On success it marks the model complete and saves it
 * through MicroHttp or ResourceHttp, depending on activityType. uploadFile pushes a file through
 * NsUploadFile's stream, observed on the main thread. UploadStateConsumer turns each state into an
 * event tagged SOURCE_CONNECT. Every event goes out through postEvent and carries a key in
 * filePath, and the key it carries depends on the mode.
 */
package com.brasavia.pptAssistant.upload

import android.annotation.SuppressLint
import com.brasavia.common.oss.OssHelper
import com.brasavia.common.oss.UploadEvent
import com.brasavia.common.oss.UploadListener
import com.brasavia.pptAssistant.common.AppConstants
import com.brasavia.pptAssistant.connect.model.NsUploadFile
import com.brasavia.pptAssistant.connect.msg.UploadSuccessEvent
import com.brasavia.pptAssistant.func.ppt.PptController
import com.brasavia.pptAssistant.resourcelib.http.MicroHttp
import com.brasavia.pptAssistant.resourcelib.http.ResourceHttp
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus

object UploadHelper {

    @JvmStatic
    fun uploadResource(objectName: String?, mode: Int, model: ResourceModel, activityType: String, tip: String) {
        // Micro mode keys events by microId and local mode by localUrl; any other mode, typeTeach
        // included, returns before an upload starts.
        val filePath: String = when (mode) {
            UploadTask.typeMicro -> model.microId
            UploadTask.typeLocal -> model.localUrl
            else -> return
        }
        // The file sent is model.localUrl in both modes, while events carry the key chosen above;
        // a null objectName becomes an empty string.
        OssHelper.upload(objectName.orEmpty(), model.localUrl, listener = object : UploadListener {
            override fun onFailure(msg: String) {
                val event = UploadEvent()
                event.filePath = filePath
                event.result = UploadEvent.Result.FAIL
                event.errorMessage = msg
                postEvent(event, activityType, tip, mode)
            }

            override fun onProgress(progress: Float) {
                val event = UploadEvent()
                event.filePath = filePath
                event.progress = progress
                event.result = UploadEvent.Result.PROGRESS
                postEvent(event, activityType, tip, mode)
            }

            override fun onSuccess() {
                val event = UploadEvent()
                event.filePath = filePath
                event.result = UploadEvent.Result.SUCCESS
                postEvent(event, activityType, tip, mode)
                model.status = ResourceModel.UploadStatus.complete//上传成功后设置状态

                // The save runs only after the SUCCESS event is posted; other activity types get
                // the event but no save call.
                if (activityType == AppConstants.SOURCE_MICRO) {
                    MicroHttp.saveMicro(model, tip)
                } else if (activityType == AppConstants.SOURCE_TEACH) {
                    ResourceHttp.saveResource(event.filePath, model, tip)
                }
            }
        })
    }

    /**
     * Wraps the event with its source, tip and mode so subscribers can tell uploads from different
     * screens apart.
     */
    fun postEvent(event: UploadEvent, activityType: String, tip: String, mode: Int) {
        EventBus.getDefault().post(UploadTask(event, activityType, tip, mode))
    }

    @SuppressLint("CheckResult")
    fun uploadFile(path: String, model: ResourceModel, mode: Int) {
        // Unlike uploadResource, teach mode keys events by qid here and micro mode returns without
        // uploading.
        val id: String = when (mode) {
            UploadTask.typeTeach -> model.qid
            UploadTask.typeLocal -> model.localUrl
            else -> return
        }

        // The controller receives the model only when the path starts with http; any other path
        // sets it to null before the upload begins.
        PptController.getInstance().setResourceModel(if (path.startsWith("http")) model else null)
        val title = model.title
        val uploadFile = NsUploadFile(path, title)
        // Observing on the main thread means UploadStateConsumer posts every event from the main
        // thread.
        NsUploadFile.upload(uploadFile)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UploadStateConsumer(id, mode), IgnoreErrorConsumer)
    }

    /**
     * When the upload stream emits an error, this handler does nothing, so no event is posted for
     * that upload.
     */
    private object IgnoreErrorConsumer : Consumer<Throwable> {

        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {

        }
    }

    /**
     * Keyed by the id chosen in uploadFile; each event uses SOURCE_CONNECT and an empty tip, and
     * states other than the three below post nothing.
     */
    private class UploadStateConsumer(private val filePath: String, private val mode: Int) : Consumer<NsUploadFile> {

        @Throws(Exception::class)
        override fun accept(uploadFile: NsUploadFile) {
            when (uploadFile.state) {
                NsUploadFile.STATE_PROGRESS -> {
                    val event = UploadEvent()
                    event.result = UploadEvent.Result.PROGRESS
                    event.filePath = filePath
                    event.progress = uploadFile.progress
                    postEvent(event, AppConstants.SOURCE_CONNECT, "", mode)
                }
                NsUploadFile.STATE_FAIL -> {
                    val event = UploadEvent()
                    event.result = UploadEvent.Result.FAIL
                    event.filePath = filePath
                    event.errorMessage = "推送失败"
                    postEvent(event, AppConstants.SOURCE_CONNECT, "", mode)
                }
                NsUploadFile.STATE_SUCCESS -> {
                    // A plain UploadSuccessEvent goes out first, then the keyed SUCCESS task.
                    EventBus.getDefault().post(UploadSuccessEvent())
                    val event = UploadEvent()
                    event.result = UploadEvent.Result.SUCCESS
                    event.filePath = filePath
                    postEvent(event, AppConstants.SOURCE_CONNECT, "", mode)
                }
            }
        }
    }
}
