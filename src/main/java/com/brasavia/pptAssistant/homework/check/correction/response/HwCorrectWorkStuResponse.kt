/*
 * API response with one page of student answers and a total count; data and its list start empty.
 */
package com.brasavia.pptAssistant.homework.check.correction.response

import com.brasavia.common.http.ApiResponse
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkStuEntity

/**
 * 一道题下一页学生的作答；totalCount 为订正列表的总人数
 */
class HwCorrectWorkStuResponse : ApiResponse() {
    var data: DataBean = DataBean()

    class DataBean {
        var totalCount: Int = 0
        var resultList: List<HwCorrectWorkStuEntity> = emptyList()
    }
}
