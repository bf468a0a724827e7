/*
 * Builds courseware requests for micro-lessons through HttpOkGoHelper. Delete and rename return
 * Observables for the caller to subscribe to, while the two save methods subscribe themselves.
 * Both saves post a one-element JSON list to the same upload endpoint with shareAllClass set to
 * -1. The ResourceModel save then writes the returned id back to the model and the local record,
 * shows a toast and posts EventBus events. The MessageItemModel save only records a report point.
 */
package com.brasavia.pptAssistant.resourcelib.http

import android.annotation.SuppressLint
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.BaseResponse
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.report.model.PointNormal
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.utils.TimeUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.data.greendao.manger.ClassRecordProxy
import com.brasavia.pptAssistant.params.ActivityParam
import com.brasavia.pptAssistant.interactive.message.model.MessageItemModel
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.upload.model.SaveMicroResultModel
import com.brasavia.pptAssistant.resourcelib.upload.model.UploadMicroModel
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

/**
 * description ：微课请求
 */
object MicroHttp {
    private const val TAG = "MicroHttp"

    /**
     * 删除微课
     *
     * @param id
     */
    @JvmStatic
    fun deleteMicro(id: String?): Observable<BaseResponse> {
        // Sends the single id under the plural key ids as a POST. Nothing here subscribes, so the
        // caller must subscribe and handle the BaseResponse.
        return HttpOkGoHelper.post(ApiUrls.deleteCourseWares())
            .addParam("ids", id)
            .toObservable(BaseResponse::class.java)
            .compose(RxTransformers.switchSchedulers())
    }

    /**
     * Builds the remote object key from the current date, school id, user id and the model's md5,
     * and always ends it in f.mp4. For example, school s1, user u1 and md5 abc give
     * aliba/resources/<yyyy/MM/dd>/s1/u1/abc/f.mp4. The date is read at call time, so two calls on
     * different days give different keys.
     */
    @JvmStatic
    fun getAliUrl(resourceModel: ResourceModel): String {
        //微课路径
        return "aliba/resources/" + TimeUtils.formatNow("yyyy/MM/dd") + "/" +
                UserSession.getSchoolId() + "/" +
                UserSession.getUserId() + "/" + resourceModel.md5 + "/" + "f.mp4"
    }

    @JvmStatic
    fun renameMicro(id: String?, newName: String?): Observable<BaseResponse> {
        // Rename is a POST carrying id and title. As with delete, the caller subscribes.
        return HttpOkGoHelper.post(ApiUrls.updateCourseware())
            .addParam("id", id)
            .addParam("title", newName)
            .toObservable(BaseResponse::class.java)
            .compose(RxTransformers.switchSchedulers())
    }

    /**
     * Registers an already uploaded micro-lesson with the server and, on success, links the
     * returned id to the model and its local class record. Errors go to UploadErrorHandler, which
     * shows a failure toast.
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun saveMicro(model: ResourceModel, tip: String?) {
        val data: MutableList<UploadMicroModel> = ArrayList()
        val uploadMicroModel = UploadMicroModel()
        // The key is computed once, so the file1 sent and the remoteUrl stored later are the same
        // string even if the date changes before the response arrives.
        val aliUrl = getAliUrl(model)
        // Unlike the MessageItemModel overload, the title passes through getFileNameNoEx and then
        // toSafeName before it is sent.
        uploadMicroModel.title = FileUtils.toSafeName(FileUtils.getFileNameNoEx(model.title))
        uploadMicroModel.file1 = aliUrl
        uploadMicroModel.fileSize = "" + model.size
        uploadMicroModel.userId = UserSession.getUserId()
        uploadMicroModel.schoolid = UserSession.getSchoolId()
        uploadMicroModel.timeLong = model.timeLong
        data.add(uploadMicroModel)
        // The returned Disposable is not kept, and reading isDisposed just discards it, so the
        // request cannot be cancelled from here.
        HttpOkGoHelper.post(ApiUrls.uploadCourseWares())
            .addParam("list", GsonUtil.toJson(data))
            .addParam("shareAllClass", "-1")
            .toObservable(SaveMicroResultModel::class.java)
            .compose(RxTransformers.switchSchedulers())
            .subscribe({
                // Only the first returned item is read, which matches the single entry sent. An
                // empty data list throws here, and RxJava's lambda subscriber routes that
                // exception to UploadErrorHandler.
                val qid = "" + it.data[0].id
                model.qid = qid
                model.remoteUrl = aliUrl
                // Stores the new server id for microId under the current user, after the model
                // fields are already set.
                ClassRecordProxy.updateRecord(model.microId, qid, UserSession.getUserId())
                ToastUtils.showMessage(tip)
                //通知更新我的资源列表
                EventBus.getDefault().post(ActivityParam(2, "FROM_MICRO"))
                EventBus.getDefault().post(ActivityParam(1, "FROM_MICRO"))
                // The report uses the sanitized title that was sent to the server, not the raw
                // model title.
                PointNormal.save("0046") {
                    dy_data = mapOf(
                        Pair("name", uploadMicroModel.title),
                        Pair("source", "3")
                    )
                    operation_type = "micro"
                }
            }, UploadErrorHandler).isDisposed
    }

    /**
     * @param key 视频上传地址
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun saveMicro(key: String?, model: MessageItemModel) {
        // Variant for a video sent in a message: key is the already uploaded object key, and the
        // size comes from the file at localPath. The title is sent as is, without sanitizing. On
        // success only a report point is saved, and the model and local records are left
        // untouched. Failures are only logged through LogErrorHandler, with no toast.
        val data: MutableList<UploadMicroModel> = ArrayList()
        val uploadMicroModel = UploadMicroModel()
        uploadMicroModel.title = model.videoTitle
        uploadMicroModel.file1 = key
        uploadMicroModel.fileSize = FileUtils.getFileSize(model.localPath).toString()
        uploadMicroModel.userId = UserSession.getUserId()
        uploadMicroModel.schoolid = UserSession.getSchoolId()
        uploadMicroModel.timeLong = model.timeLength.toString()
        data.add(uploadMicroModel)
        HttpOkGoHelper.post(ApiUrls.uploadCourseWares())
            .addParam("list", GsonUtil.toJson(data))
            .addParam("shareAllClass", "-1")
            .toObservable(SaveMicroResultModel::class.java)
            .compose(RxTransformers.switchSchedulers())
            .subscribe({
                // Reports model.videoTitle under the same event code and source as the
                // ResourceModel overload.
                PointNormal.save("0046") {
                    dy_data = mapOf(
                        Pair("name", model.videoTitle),
                        Pair("source", "3"),
                    )
                    operation_type = "micro"
                }
            }, LogErrorHandler).isDisposed
    }
}
