/*
 * API response that nests the question two levels deep, so callers must null-check both data and
 * data.data.
 */
package com.brasavia.pptAssistant.homework.check.report.response

import com.brasavia.common.http.ApiResponse
import com.brasavia.pptAssistant.homework.check.report.entity.TiKuQuesModel

/**
 * 题库题目详情，题目在 data.data 中
 */
class TiKuQuesModelResponse : ApiResponse() {
    var data: DataBean? = null

    class DataBean {
        var data: TiKuQuesModel? = null
    }
}
