/*
 * Handles OSS upload events for one message. A progress event updates model.progress in steps.
 * Success marks file_success, stores the remote address in content and passes the model to
 * MessageUploader.saveMessage. Failure marks file_fail. Null events and other results are ignored.
 */
package com.brasavia.pptAssistant.interactive.upload

import com.brasavia.common.api.ApiUrls
import com.brasavia.common.oss.UploadEvent
import com.brasavia.pptAssistant.interactive.message.model.MessageItemModel
import com.brasavia.pptAssistant.interactive.message.model.MessageItemModel.State
import com.brasavia.pptAssistant.resourcelib.http.MicroHttp
import io.reactivex.functions.Consumer

class UploadEventConsumer(private val model: MessageItemModel, private val key: String)
    : Consumer<UploadEvent> {
    override fun accept(event: UploadEvent?) {
        when (event?.result) {
            UploadEvent.Result.PROGRESS -> {
                val progress = (event.progress * 100).toInt()
                // For example, with model.progress at 10, a value of 0.14 gives 14 and is dropped,
                // while 0.16 gives 16 and is reported.
                if (progress > model.progress + 5) {//进度增加超过5才更新
                    model.progress = progress
                    MessageUploader.listener?.onProgress(model)
                }
            }
            UploadEvent.Result.SUCCESS -> {
                model.state = State.file_success
                // content must hold the remote address before saveMessage runs, because the save
                // sends content to the server.
                val address = ApiUrls.addAliYunUrlIfNeed(key)
                model.content = address
                if (model.itemType == 8) {
                    //视频上传成功后，上报视频地址
                    MicroHttp.saveMicro(key, model)
                }
                // saveMessage runs before onSuccess(UPLOAD_TAG), so the listener receives the
                // save's onUpdate first.
                MessageUploader.saveMessage(model)
                MessageUploader.listener?.onSuccess(model, MessageUploader.UPLOAD_TAG)
            }
            UploadEvent.Result.FAIL -> {
                model.state = State.file_fail
                MessageUploader.listener?.onFailure(model, MessageUploader.UPLOAD_TAG)
            }
            else -> {}
        }
    }

}
