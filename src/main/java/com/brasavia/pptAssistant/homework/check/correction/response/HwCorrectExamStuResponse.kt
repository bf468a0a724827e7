/*
 * API response carrying exam students' answers; the list starts empty.
 */
package com.brasavia.pptAssistant.homework.check.correction.response

import com.brasavia.common.http.ApiResponse
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity

class HwCorrectExamStuResponse : ApiResponse() {
    var data: List<HwCorrectExamStuEntity> = emptyList()
}
