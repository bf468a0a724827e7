/*
 * API response carrying the exam's questions; the list starts empty.
 */
package com.brasavia.pptAssistant.homework.check.correction.response

import com.brasavia.common.http.ApiResponse
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity

class HwCorrectExamQuesResponse : ApiResponse() {
    var data: List<HwCorrectExamQuesEntity> = emptyList()
}
