/*
 * For one card id, builds an RxHttp form POST to the answer-statistics endpoint and returns the
 * parsed statistics list as an observable, which fits flatMap.
 */
package com.brasavia.pptAssistant.homework.check.report

import com.brasavia.common.api.ApiUrls
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkAnswerStatisticsEntity
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkClassEntity
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import rxhttp.RxHttp

internal class CardStatisticsFetcher(
    private val entity: HomeWorkClassEntity
) : Function<String, ObservableSource<out List<HomeWorkAnswerStatisticsEntity>>> {
    /**
     * The incoming string is sent as cardId, while workId and classId come from the entity fixed
     * at construction.
     */
    override fun apply(it: String): ObservableSource<out List<HomeWorkAnswerStatisticsEntity>> =
        RxHttp.postForm(ApiUrls.getAnswerStatic())
            .add("workId", entity.workId)
            .add("classId", entity.id)
            .add("cardId", it)
            .asResponseList(HomeWorkAnswerStatisticsEntity::class.java)
}
