/*
 * Sends a reminder request for one homework as a form post behind a loading indicator, then on
 * each response shows a toast and saves a tracking point with the number of students who have not
 * submitted.
 */
package com.brasavia.pptAssistant.homework.check.report.api

import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.BaseResponse
import com.brasavia.common.report.model.PointNormal
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.utils.ToastUtils
import com.brasavia.pptAssistant.homework.HomeWorkCache
import io.reactivex.Observable
import rxhttp.RxHttp

/**
 * 作业报告
 */
object HwReportApi {

    /**
     * 作业-发出催交请求
     * [workId] 作业ID
     */
    fun expeditingHomeWork(workId: String): Observable<BaseResponse> {
        return RxHttp.postForm(ApiUrls.expeditingHomeWork())
            .add("workId", workId)
            .asClass(BaseResponse::class.java)
            .compose(RxTransformers.loadingTransformer(""))
            .doOnNext {
                ToastUtils.showMessage("已发送催交消息")
                val entity = HomeWorkCache.getSentEntity()
                entity?.let { pointEntity ->
                    PointNormal.save("0063") {
                        // The count is students minus submissions of the cached sent homework,
                        // e.g. 40 and 35 give "5"; when the cache returns null no point is saved.
                        dy_data = mapOf(Pair("count", (pointEntity.stucount - pointEntity.submitcount).toString()))
                    }
                }
            }
    }
}
