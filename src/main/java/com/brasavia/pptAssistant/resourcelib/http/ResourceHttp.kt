/*
 * Sends teaching-resource requests through HttpOkGoHelper. Delete and rename are GET requests
 * returned as Observables for the caller to subscribe to, while saveResource subscribes itself.
 * saveResource posts a one-element JSON file list with the user id. On success it writes the
 * server id and remote key back to the model, updates PPTResourceProxy for the given path, shows a
 * toast, posts two EventBus events and saves a report point.
 */
package com.brasavia.pptAssistant.resourcelib.http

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
import com.brasavia.data.greendao.manger.PPTResourceProxy
import com.brasavia.pptAssistant.params.ActivityParam
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.upload.model.SaveResourceResultModel
import com.brasavia.pptAssistant.resourcelib.upload.model.UploadResourceModel
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.Locale

/**
 * description ：资源请求
 */
object ResourceHttp {
    private const val TAG = "ResourceHttp"

    /**
     * 删除资源
     *
     * @param id
     */
    @JvmStatic
    fun deleteResource(id: String?): Observable<BaseResponse> {
        // Unlike MicroHttp, delete and rename here use GET with a singular id parameter. The
        // caller must subscribe.
        return HttpOkGoHelper.get(ApiUrls.deleteResource())
            .addParam("id", id)
            .toObservable(BaseResponse::class.java)
            .compose(RxTransformers.switchSchedulers())
    }

    @JvmStatic
    fun renameResource(id: String?, newName: String?): Observable<BaseResponse> {
        return HttpOkGoHelper.get(ApiUrls.renameResource())
            .addParam("id", id)
            .addParam("title", newName)
            .toObservable(BaseResponse::class.java)
            .compose(RxTransformers.switchSchedulers())
    }

    /**
     * Uses the same key layout as MicroHttp.getAliUrl, but the last segment is f. followed by
     * FileUtils.getFileExtension of the title. For school s1, user u1, md5 abc and an extension
     * result of pptx, the key ends in /s1/u1/abc/f.pptx.
     */
    @JvmStatic
    fun getAliUrl(model: ResourceModel): String {
        // 资源路径，后缀取自标题
        return (("aliba/resources/" + TimeUtils.formatNow("yyyy/MM/dd") + "/"
                + UserSession.getSchoolId() + "/"
                + UserSession.getUserId() + "/" + model.md5 + "/f." + FileUtils.getFileExtension(model.title)))
    }

    /**
     * path names the local record to update and must be non-null when the response arrives. Errors
     * go to ResourceUploadErrorHandler.
     */
    @JvmStatic
    fun saveResource(path: String?, model: ResourceModel, tip: String?) {
        val data: MutableList<UploadResourceModel> = ArrayList()
        val uploadResourceModel = UploadResourceModel()
        // The key is computed once, so the url sent and the remoteUrl stored afterwards match.
        val aliUrl = getAliUrl(model)
        uploadResourceModel.title = FileUtils.toSafeName(model.title)
        // ext comes from localUrl while the key's suffix comes from the title, so the two differ
        // when the title and the local file have different extensions.
        uploadResourceModel.ext = FileUtils.getFileSuffix(model.localUrl)
        uploadResourceModel.md5 = model.md5
        uploadResourceModel.size = model.size.toString()
        uploadResourceModel.url = aliUrl
        data.add(uploadResourceModel)
        // The Disposable is discarded, so the request cannot be cancelled from here.
        HttpOkGoHelper.post(ApiUrls.insertResource())
            .addParam("userid", UserSession.getUserId())
            .addParam("files", GsonUtil.toJson(data))
            .toObservable(SaveResourceResultModel::class.java)
            .compose(RxTransformers.switchSchedulers())
            .subscribe({
                // An empty data list throws here, and the exception is routed to
                // ResourceUploadErrorHandler.
                val qid = "" + it.data[0].id
                model.qid = qid
                model.remoteUrl = aliUrl
                // A null path throws after qid and remoteUrl are already set on the model, and the
                // error handler then shows a failure toast even though the server saved the
                // resource.
                PPTResourceProxy.updateRecord(path!!, qid, UserSession.getUserId())

                ToastUtils.showMessage(tip)
                //通知更新我的资源列表
                EventBus.getDefault().post(ActivityParam(2, "FROM_TEACH"))
                EventBus.getDefault().post(ActivityParam(1, "FROM_TEACH"))
                // The suffix reported is the ext sent to the server, lowercased with Locale.ROOT
                // so the value does not depend on the device locale.
                PointNormal.save("0181") {
                    dy_data = mapOf(
                        Pair("name", uploadResourceModel.title),
                        Pair("type", "1"),
                        Pair("suffix", uploadResourceModel.ext.lowercase(Locale.ROOT)),
                    )
                    operation_type = "resource"
                }
            }, ResourceUploadErrorHandler).isDisposed
    }
}
