/*
 * API response whose data is the per-question answer statistics list, which defaults to an empty
 * list.
 */
package com.brasavia.pptAssistant.homework.check.report.response

import com.brasavia.common.http.ApiResponse
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkAnswerStatisticsEntity

class HomeWorkAnswerStatisticsResponse : ApiResponse() {
    var data: List<HomeWorkAnswerStatisticsEntity> = emptyList()
}
